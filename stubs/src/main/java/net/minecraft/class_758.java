// Stand-in for Minecraft's class_758 (skeleton; to be filled).
package net.minecraft;

public class class_758 {
    public static class class_4596 {}
}
