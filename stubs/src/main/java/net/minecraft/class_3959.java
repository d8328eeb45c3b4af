// Stand-in for Minecraft's RaycastContext (class_3959): a ray with the shapes and fluids it stops at.
package net.minecraft;

public class class_3959 {
    final class_243 field_17553, field_17554;
    final boolean fluids;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.field_17553 = start;
        this.field_17554 = end;
        this.fluids = fluidHandling != class_242.field_1348;
    }

    /** The shape the ray stops at: the collision shape, for each shape kind the mod's rays ask for. */
    class_265 shape(class_2680 state, class_1922 world, class_2338 pos) { return state.method_26220(world, pos); }

    public enum class_3960 {
        field_17558, field_23142
    }

    public enum class_242 {
        field_1348, field_1345, field_1347
    }
}
