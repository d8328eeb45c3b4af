// Stand-in for Minecraft's Fluid (class_3611): a fluid type with its states.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3611 {
    private final class_2689<class_3611, class_3610> stateManager;
    private final class_3610 defaultState;
    /** The game's own fluid tags this fluid is in, as the stand-in knows them. */
    final Set<class_6862<class_3611>> tags = new HashSet<>();

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        method_15775(builder);
        stateManager = builder.build(class_3610::new);
        defaultState = stateManager.defaultState();
    }

    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
    }

    public final class_3610 method_15785() { return defaultState; }
    public boolean method_15780(class_3611 fluid) { return fluid == this; }
    protected boolean method_15794() { return false; }
    public class_1792 method_15774() { return null; }
    public int method_15789(class_4538 world) { return 5; }
    public boolean method_15793(class_3610 state) { return !method_15794(); }
    public int method_15779(class_3610 state) { return method_15794() ? 0 : 8; }
    protected float method_15784() { return 100.0f; }
    protected boolean method_15777(class_3610 state, class_1922 world, class_2338 pos, class_3611 fluid, class_2350 direction) { return false; }

    /** The block this fluid state stands as; the stand-in's plain fluids stand as air. */
    protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }

    @Override
    public String toString() { return "Fluid{" + class_7923.field_41173.method_10221(this) + "}"; }
}
