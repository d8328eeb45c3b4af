// Stand-in for Minecraft's class_1761 (skeleton; to be filled).
package net.minecraft;

public class class_1761 {
    public static class class_7913 {}
}
