// Stand-in for Minecraft's class_2338 (skeleton; to be filled).
package net.minecraft;

public class class_2338 {
    public static class class_2339 {}
}
