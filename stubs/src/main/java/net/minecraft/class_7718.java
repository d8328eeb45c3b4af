// Stand-in for Minecraft's RotationPropertyHelper (class_7718): yaw to one of 16 rotations.
package net.minecraft;

public final class class_7718 {
    private class_7718() {}

    public static int method_45479(float yaw) {
        return class_3532.method_15375((180.0f + yaw) * 16.0f / 360.0f + 0.5f) & 15;
    }
}
