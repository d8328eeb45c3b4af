// Stand-in for Minecraft's class_5617 (skeleton; to be filled).
package net.minecraft;

public class class_5617<T> {
    public static class class_5618 {}
}
