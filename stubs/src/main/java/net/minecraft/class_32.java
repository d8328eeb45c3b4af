// Stand-in for Minecraft's class_32 (skeleton; to be filled).
package net.minecraft;

public class class_32 {
    public static class class_5143 {}
}
