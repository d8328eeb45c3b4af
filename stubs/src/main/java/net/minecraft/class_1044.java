// Stand-in for Minecraft's AbstractTexture (class_1044): a texture with its id; no pixels are uploaded.
package net.minecraft;

public abstract class class_1044 {
    private static int nextId = 1;
    private final int glId = nextId++;

    public int method_4624() { return glId; }
}
