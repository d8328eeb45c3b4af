// Stand-in for Minecraft's class_1657 (skeleton; to be filled).
package net.minecraft;

public class class_1657 {
    public static class class_1658 {}
}
