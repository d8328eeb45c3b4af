// Stand-in for Minecraft's class_5455 (skeleton; to be filled).
package net.minecraft;

public class class_5455 {
    public static class class_6890 {}
}
