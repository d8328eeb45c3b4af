// Stand-in for Minecraft's ChunkTicketType (class_3230): a named reason to keep chunks loaded, with its lifetime.
package net.minecraft;

import java.util.Comparator;

public class class_3230<T> {
    private final String name;

    private class_3230(String name) { this.name = name; }

    /** Chunks stay loaded once generated, so neither the order of arguments nor an expiry is kept. */
    public static <T> class_3230<T> method_20628(String name, Comparator<T> argumentComparator, int expiryTicks) {
        return new class_3230<>(name);
    }

    @Override public String toString() { return name; }
}
