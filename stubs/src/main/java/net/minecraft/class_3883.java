// Stand-in for Minecraft's class_3883 (skeleton; to be filled).
package net.minecraft;

public class class_3883<T, U> {
}
