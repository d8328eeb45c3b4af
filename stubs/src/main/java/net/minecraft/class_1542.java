// Stand-in for Minecraft's ItemEntity (class_1542): an item stack lying in the world, falling to the ground.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1799 method_6983() { return stack; }

    /** Nothing picks items up in the stand-in. */
    public void method_35190() {}

    @Override
    public void method_5773() {
        super.method_5773();
        method_18799(method_18798().method_1031(0, -0.04, 0));
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_18805(method_24828() ? 0.5 : 0.98, 0.98, method_24828() ? 0.5 : 0.98));
    }

    @Override public String toString() { return super.toString() + " " + stack; }
}
