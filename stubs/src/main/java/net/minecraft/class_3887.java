// Stand-in for Minecraft's class_3887 (skeleton; to be filled).
package net.minecraft;

public class class_3887<T, U> {
}
