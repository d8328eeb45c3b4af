// Stand-in for Minecraft's class_922 (skeleton; to be filled).
package net.minecraft;

public class class_922<T, U> {
}
