// Stand-in for Minecraft's class_6862 (skeleton; to be filled).
package net.minecraft;

public class class_6862<T> {
}
