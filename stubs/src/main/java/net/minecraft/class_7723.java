// Stand-in for Minecraft's class_7723 (skeleton; to be filled).
package net.minecraft;

public class class_7723 {
    public static class class_7725 {}
}
