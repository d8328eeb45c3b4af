// Stand-in for Minecraft's class_1928 (skeleton; to be filled).
package net.minecraft;

public class class_1928 {
    public static class class_4310 {}
}
