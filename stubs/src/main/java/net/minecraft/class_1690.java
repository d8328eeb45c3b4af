// Stand-in for Minecraft's BoatEntity (class_1690): a boat that entities ride; a mob that walks into it gets in.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }

    public class_1690(class_1937 world, double x, double y, double z) {
        this(class_1299.field_6121, world);
        method_5814(x, y, z);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** Takes in the first mob touching it while it has room for two. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        class_238 near = method_5829().method_1009(0.2, -0.01, 0.2);
        if (method_37908().method_8390(class_1297.class, near.method_1014(1.0), e -> e.method_5854() == this).size() >= 2) return;
        for (class_1308 mob : method_37908().method_18467(class_1308.class, near)) {
            if (!mob.method_5765() && mob.method_5873(this, false)) return;
        }
    }
}
