// Stand-in for Minecraft's class_4970 (skeleton; to be filled).
package net.minecraft;

public class class_4970 {
    public static class class_2251 {}
}
