// Stand-in for Minecraft's class_2350 (skeleton; to be filled).
package net.minecraft;

public class class_2350 {
    public static class class_2351 {}
    public static class class_2353 {}
}
