// Stand-in for Minecraft's VoxelShape (class_265): empty or a single box in block units.
package net.minecraft;

public class class_265 {
    static final class_265 EMPTY = new class_265(null), FULL = new class_265(new class_238(0, 0, 0, 1, 1, 1));
    private final class_238 box;

    class_265(class_238 box) {
        this.box = box;
    }

    public boolean method_1110() { return box == null; }

    /** The shape's upper bound on the axis; 0 when empty. */
    public double method_1105(class_2350.class_2351 axis) {
        if (box == null) return 0;
        return axis == class_2350.class_2351.field_11048 ? box.field_1320 : axis == class_2350.class_2351.field_11052 ? box.field_1325 : box.field_1324;
    }

    /** The box in block units, or null when empty. */
    class_238 box() { return box; }
}
