// Stand-in for Minecraft's class_2689 (skeleton; to be filled).
package net.minecraft;

public class class_2689 {
    public static class class_2690<T, U> {}
}
