// Stand-in for Minecraft's class_1299 (skeleton; to be filled).
package net.minecraft;

public class class_1299<T> {
    public static class class_1300 {}
}
