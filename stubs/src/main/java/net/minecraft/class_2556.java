// Stand-in for Minecraft's MessageType (class_2556): only the type of its parameters here.
package net.minecraft;

public class class_2556 {
    /** How a chat message is decorated; only a type here. */
    public static class class_7602 {
    }
}
