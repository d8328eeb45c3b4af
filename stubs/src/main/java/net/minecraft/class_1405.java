// Stand-in for Minecraft's TrackTargetGoal (class_1405): keeps a target while it is alive, in range and seen often enough.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    protected final boolean field_6658;
    private int maxUnseen = 60;
    private int unseen;

    protected class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.field_6658 = checkVisibility;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    /** A target it may take: alive, and not a creative or spectating player. */
    protected static boolean valid(class_1309 target) {
        return target.method_5805() && !(target instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6660.method_5968();
        if (target == null || !valid(target)) return false;
        double range = field_6660.method_45325(class_5134.field_23717);
        if (field_6660.method_5858(target) > range * range) return false;
        if (field_6658) unseen = field_6660.method_5985().method_6369(target) ? 0 : unseen + 1;
        return unseen <= maxUnseen;
    }

    @Override
    public void method_6269() { unseen = 0; }

    @Override
    public void method_6270() { field_6660.method_5980(null); }

    public class_1405 method_6330(int ticks) {
        this.maxUnseen = ticks;
        return this;
    }
}
