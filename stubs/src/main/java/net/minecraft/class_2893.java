// Stand-in for Minecraft's class_2893 (skeleton; to be filled).
package net.minecraft;

public class class_2893 {
    public static class class_2894 {}
}
