// Stand-in for Minecraft's Window (class_1041): the window's title and size; there is no real window.
package net.minecraft;

public final class class_1041 {
    private String title = "";
    private final int width, height, scale;

    public class_1041(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public void method_24286(String title) { this.title = title; }

    public String title() { return title; }

    public int method_4486() { return width / scale; }

    public int method_4502() { return height / scale; }
}
