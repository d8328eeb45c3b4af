// Stand-in for Minecraft's class_1400 (skeleton; to be filled).
package net.minecraft;

public class class_1400<T> {
}
