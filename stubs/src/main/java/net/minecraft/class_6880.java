// Stand-in for Minecraft's class_6880 (skeleton; to be filled).
package net.minecraft;

public class class_6880<T> {
}
