// Stand-in for Minecraft's LevelStorage (class_32): only the type of an open world save here.
package net.minecraft;

public class class_32 {
    /** An open world save; only a type here. */
    public static class class_5143 {
    }
}
