// Stand-in for Minecraft's class_2940 (skeleton; to be filled).
package net.minecraft;

public class class_2940<T> {
}
