// Stand-in for Minecraft's class_8710 (skeleton; to be filled).
package net.minecraft;

public class class_8710 {
    public static class class_9154<T> {}
}
