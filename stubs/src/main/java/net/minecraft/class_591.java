// Stand-in for Minecraft's class_591 (skeleton; to be filled).
package net.minecraft;

public class class_591<T> {
}
