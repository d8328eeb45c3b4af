// Stand-in for Minecraft's class_1311 (skeleton; to be filled).
package net.minecraft;

public class class_1311 {
}
