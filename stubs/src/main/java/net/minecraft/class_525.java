// Stand-in for Minecraft's class_525 (skeleton; to be filled).
package net.minecraft;

public class class_525 {
}
