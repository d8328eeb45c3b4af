// Stand-in for Minecraft's class_4185 (skeleton; to be filled).
package net.minecraft;

public class class_4185 {
    public static class class_4241 {}
}
