// Stand-in for Minecraft's class_927 (skeleton; to be filled).
package net.minecraft;

public class class_927<T, U> {
}
