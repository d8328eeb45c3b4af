// Stand-in for Minecraft's class_2183 (skeleton; to be filled).
package net.minecraft;

public class class_2183 {
    public static class class_2184 {}
}
