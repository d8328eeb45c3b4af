// Stand-in for Minecraft's class_3302 (skeleton; to be filled).
package net.minecraft;

public class class_3302 {
    public static class class_4045 {}
}
