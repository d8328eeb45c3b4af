// Stand-in for Minecraft's class_239 (skeleton; to be filled).
package net.minecraft;

public class class_239 {
    public static class class_240 {}
}
