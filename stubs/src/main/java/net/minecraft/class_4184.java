// Stand-in for Minecraft's Camera (class_4184): the eye the world is seen from, following the focused entity.
package net.minecraft;

import org.joml.Vector3f;

public class class_4184 {
    private class_1297 focusedEntity;
    private class_243 pos = class_243.field_1353;
    private final Vector3f horizontalPlane = new Vector3f(0, 0, 1);

    /** Puts the camera at the entity's eyes, or four blocks behind (or in front of) them in third person. */
    public void method_19321(class_1297 focused, boolean thirdPerson, boolean inverseView) {
        focusedEntity = focused;
        float yaw = focused.method_36454() + (inverseView ? 180 : 0), pitch = inverseView ? -focused.method_36455() : focused.method_36455();
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        horizontalPlane.set((float) (-Math.sin(y) * Math.cos(p)), (float) -Math.sin(p), (float) (Math.cos(y) * Math.cos(p)));
        pos = focused.method_33571();
        if (thirdPerson) pos = pos.method_1023(horizontalPlane.x * 4.0, horizontalPlane.y * 4.0, horizontalPlane.z * 4.0);
    }

    public class_243 method_19326() { return pos; }

    public class_2338 method_19328() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }

    public class_1297 method_19331() { return focusedEntity; }

    /** The direction the camera looks. */
    public Vector3f method_19335() { return horizontalPlane; }
}
