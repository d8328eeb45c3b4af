// Stand-in for Minecraft's class_1297 (skeleton; to be filled).
package net.minecraft;

public class class_1297 {
    public static class class_5529 {}
}
