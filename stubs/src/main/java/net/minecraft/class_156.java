// Stand-in for Minecraft's class_156 (skeleton; to be filled).
package net.minecraft;

public class class_156 {
}
