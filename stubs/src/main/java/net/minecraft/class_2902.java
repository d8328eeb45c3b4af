// Stand-in for Minecraft's class_2902 (skeleton; to be filled).
package net.minecraft;

public class class_2902 {
    public static class class_2903 {}
}
