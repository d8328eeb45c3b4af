// Stand-in for Minecraft's class_583 (skeleton; to be filled).
package net.minecraft;

public class class_583<T> {
}
