// Stand-in for Minecraft's class_1113 (skeleton; to be filled).
package net.minecraft;

public class class_1113 {
    public static class class_1114 {}
}
