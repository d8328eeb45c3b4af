// Stand-in for Minecraft's Block (class_2248): its states, default state and block entity maker.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;

public class class_2248 extends class_4970 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;
    /** The game's own tags this block is in, as the stand-in knows them; data-pack tags live in the registry. */
    final Set<class_6862<class_2248>> tags = new HashSet<>();
    /** Makes this block's block entity; null when it has none. */
    BiFunction<class_2338, class_2680, class_2586> blockEntity;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = builder.build(class_2680::new);
        defaultState = stateManager.defaultState();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) { defaultState = state; }

    public final class_2680 method_9564() { return defaultState; }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16));
    }

    /** Neighbour-dependent shapes are not worked out by the stand-in: the state stays as given. */
    public static class_2680 method_9510(class_2680 state, class_1936 world, class_2338 pos) {
        return state;
    }

    /** The stand-in runs no loot tables: a broken block drops its own item, if it has one, on the server. */
    public static void method_9610(class_2680 state, class_1936 world, class_2338 pos, class_2586 blockEntity) {
        class_1792 item = class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(state.method_26204()));
        if (item != null && item != class_1802.field_8162 && world instanceof class_1937 level && !level.field_9236)
            level.method_8649(new class_1542(level, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, new class_1799(item)));
    }

    public class_2561 method_9518() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return class_2561.method_43471("block." + id.method_12836() + "." + id.method_12832());
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
