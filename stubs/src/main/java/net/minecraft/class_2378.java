// Stand-in for Minecraft's class_2378 (skeleton; to be filled).
package net.minecraft;

public class class_2378<T> {
}
