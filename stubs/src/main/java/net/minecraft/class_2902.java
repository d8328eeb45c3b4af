// Stand-in for Minecraft's Heightmap (class_2902): the highest block of one kind in each column of a chunk.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    private final class_2903 type;
    private final int[] tops = new int[256];

    public class_2902(class_2791 chunk, class_2903 type) {
        this.type = type;
        java.util.Arrays.fill(tops, Integer.MIN_VALUE);
    }

    /** Raises the column's top when the state counts and stands above it. */
    public boolean method_12597(int x, int y, int z, class_2680 state) {
        int i = (z & 15) * 16 + (x & 15);
        if (!type.method_16402().test(state) || y + 1 <= tops[i]) return false;
        tops[i] = y + 1;
        return true;
    }

    public enum class_2903 {
        field_13194(s -> !s.method_26215()),
        field_13195(class_2680::method_51367),
        field_13197(s -> s.method_51367() || !s.method_26227().method_15769()),
        field_13203(s -> (s.method_51367() || !s.method_26227().method_15769()) && !s.method_26164(class_3481.field_15503));

        private final Predicate<class_2680> predicate;

        class_2903(Predicate<class_2680> predicate) { this.predicate = predicate; }

        public Predicate<class_2680> method_16402() { return predicate; }
    }
}
