// Stand-in for Minecraft's class_1317 (skeleton; to be filled).
package net.minecraft;

public class class_1317 {
    public static class class_4306<T> {}
}
