// Stand-in for Minecraft's class_1352 (skeleton; to be filled).
package net.minecraft;

public class class_1352 {
    public static class class_4134 {}
}
