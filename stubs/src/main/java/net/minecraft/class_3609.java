// Stand-in for Minecraft's FlowableFluid (class_3609): a fluid with still and flowing forms and a level.
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    public static final class_2746 field_15902 = class_2769.bool("falling");
    public static final class_2769<Integer> field_15900 = class_2769.ints("level", 1, 8);

    @Override
    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
        builder.method_11667(field_15902);
    }

    public abstract class_3611 method_15750();
    public abstract class_3611 method_15751();
    protected abstract boolean method_15737(class_1937 world);
    protected abstract void method_15730(class_1936 world, class_2338 pos, class_2680 state);
    protected abstract int method_15733(class_4538 world);
    protected abstract int method_15739(class_4538 world);

    /** The fluid block's level for a fluid state: 0 for a source, 8 minus the level when flowing, plus 8 when falling. */
    public static int method_15741(class_3610 state) {
        return state.method_15771() ? 0 : 8 - Math.min(state.method_15761(), 8) + (state.method_11654(field_15902) ? 8 : 0);
    }
}
