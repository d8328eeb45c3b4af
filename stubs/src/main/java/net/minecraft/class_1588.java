// Stand-in for Minecraft's HostileEntity (class_1588): the base of hostile mobs and their spawn rule.
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_47761)
                .method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23721);
    }

    /** Hostile mobs spawn where it is dark: at night or out of the sky. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        long time = world.method_8410().method_8532() % 24000;
        return time > 13000 && time < 23000 || !world.method_8410().method_8311(pos);
    }
}
