// Stand-in for Minecraft's GeneratorOptions (class_5285): a new world's seed.
package net.minecraft;

import java.util.OptionalLong;
import java.util.Random;

public class class_5285 {
    private final long seed;

    public class_5285(long seed) { this.seed = seed; }

    public long method_28028() { return seed; }

    /** Options with the given seed, or a fresh random one when it is empty. */
    public class_5285 method_28024(OptionalLong seed) {
        return new class_5285(seed.isPresent() ? seed.getAsLong() : method_46721());
    }

    public static class_5285 method_45541() { return new class_5285(method_46721()); }

    public static long method_46721() {
        return new Random().nextLong();
    }

    /** A typed seed: blank is none, a number is itself, any other text its hash. */
    public static OptionalLong method_46720(String text) {
        String s = text.trim();
        if (s.isEmpty()) return OptionalLong.empty();
        try {
            return OptionalLong.of(Long.parseLong(s));
        } catch (NumberFormatException e) {
            return OptionalLong.of(s.hashCode());
        }
    }
}
