// Stand-in for Minecraft's Framebuffer (class_276): a render target's id and size; it holds no pixels.
package net.minecraft;

public class class_276 {
    private static int nextId = 1;
    public int field_1482, field_1481;
    public int field_1476;

    public class_276(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
        this.field_1476 = nextId++;
    }
}
