// Stand-in for Minecraft's class_1792 (skeleton; to be filled).
package net.minecraft;

public class class_1792 {
    public static class class_1793 {}
    public static class class_9635 {}
}
