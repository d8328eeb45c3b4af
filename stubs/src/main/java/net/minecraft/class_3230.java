// Stand-in for Minecraft's class_3230 (skeleton; to be filled).
package net.minecraft;

public class class_3230<T> {
}
