// Stand-in for Minecraft's SpawnRestriction (class_1317): where and when each entity type may spawn naturally.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1317 {
    /** The registered placements by type, for the host's natural spawning. */
    public static final Map<class_1299<?>, Entry<?>> PLACEMENTS = new LinkedHashMap<>();

    private static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        PLACEMENTS.put(type, new Entry<>(location, heightmap, predicate));
    }

    /** Whether the type's rule lets it spawn there; a type without a rule may spawn anywhere. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry<T> entry = (Entry<T>) PLACEMENTS.get(type);
        return entry == null || entry.predicate().test(type, world, reason, pos, random);
    }

    public record Entry<T extends class_1297>(class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
    }

    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
