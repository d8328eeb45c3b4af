// Stand-in for Minecraft's Dilation (class_5605): how far a cuboid grows on each axis.
package net.minecraft;

public final class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0);
    final float x, y, z;

    public class_5605(float radius) { this(radius, radius, radius); }

    public class_5605(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_5605 method_32094(float amount) { return new class_5605(x + amount, y + amount, z + amount); }
}
