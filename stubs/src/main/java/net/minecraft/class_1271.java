// Stand-in for Minecraft's class_1271 (skeleton; to be filled).
package net.minecraft;

public class class_1271<T> {
}
