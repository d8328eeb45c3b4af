// Stand-in for Minecraft's class_18 (skeleton; to be filled).
package net.minecraft;

public class class_18 {
    public static class class_8645 {}
}
