// Stand-in for Minecraft's class_7225 (skeleton; to be filled).
package net.minecraft;

public class class_7225 {
    public static class class_7874 {}
}
