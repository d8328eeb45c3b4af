// Stand-in for Minecraft's class_8685 (skeleton; to be filled).
package net.minecraft;

public class class_8685 {
    public static class class_7920 {}
}
