// Stand-in for Minecraft's DimensionOptions (class_5363): a dimension's chunk generator.
package net.minecraft;

public record class_5363(class_2794 comp_1013) {
}
