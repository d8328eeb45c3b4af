// Stand-in for Minecraft's DataConfiguration (class_7712): the feature flags a new world enables.
package net.minecraft;

public record class_7712(class_7699 comp_1011) {
}
