// Stand-in for Minecraft's EntityRenderers (class_5619): the renderer factory of each entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5619 {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

    private class_5619() {}

    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** Builds every registered renderer from the context. */
    public static Map<class_1299<?>, class_897<?>> method_32176(class_5617.class_5618 ctx) {
        Map<class_1299<?>, class_897<?>> out = new HashMap<>();
        FACTORIES.forEach((type, factory) -> out.put(type, factory.create(ctx)));
        return out;
    }
}
