// Stand-in for Minecraft's class_630 (skeleton; to be filled).
package net.minecraft;

public class class_630 {
    public static class class_628 {}
}
