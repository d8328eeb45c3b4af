// Stand-in for Minecraft's RegistryEntry (class_6880): a value held directly or by reference in a registry.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    T comp_349();

    default boolean method_40220(class_6862<T> tag) { return false; }

    default boolean method_40225(class_5321<T> key) { return method_40230().map(key::equals).orElse(false); }

    default Optional<class_5321<T>> method_40230() { return Optional.empty(); }

    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    /** A value that is in no registry. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
    }

    /** A registered value with its key and the tags it is in. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        final Set<class_6862<T>> tags = new HashSet<>();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T comp_349() { return value; }

        @Override public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }

        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }

        public class_5321<T> method_40237() { return key; }
    }
}
