// Stand-in for Minecraft's class_5321 (skeleton; to be filled).
package net.minecraft;

public class class_5321<T> {
}
