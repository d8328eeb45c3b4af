// Stand-in for Minecraft's class_4265 (skeleton; to be filled).
package net.minecraft;

public class class_4265<T> {
    public static class class_4266<T> {}
}
