// Stand-in for Minecraft's class_9139 (skeleton; to be filled).
package net.minecraft;

public class class_9139<T, U> {
}
