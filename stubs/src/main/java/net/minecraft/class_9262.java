// Stand-in for Minecraft's class_9262 (skeleton; to be filled).
package net.minecraft;

public class class_9262<T> {
}
