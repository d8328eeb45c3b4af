// Stand-in for Minecraft's ToastManager (class_374): queues toasts, shows up to five at once and drops those that hide.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class class_374 {
    private final class_310 field_2238;
    private final List<class_375<?>> field_2239 = new ArrayList<>();
    private final Deque<class_368> field_2240 = new ArrayDeque<>();
    /** Every toast that got through, in order, for the host to print. */
    public final List<class_368> added = new ArrayList<>();

    public class_374(class_310 client) { this.field_2238 = client; }

    public void method_1999(class_368 toast) {
        field_2240.add(toast);
        added.add(toast);
    }

    public class_310 method_1995() { return field_2238; }

    /** Moves queued toasts into free slots, then draws each shown toast and drops those that have hidden. */
    public void method_1996(class_332 context) {
        while (field_2239.size() < 5 && !field_2240.isEmpty()) field_2239.add(new class_375<>(field_2240.poll()));
        field_2239.removeIf(entry -> entry.method_2001(context, class_156.method_658()));
    }

    public void method_2000() {
        field_2239.clear();
        field_2240.clear();
    }

    /** One shown toast with the time it appeared. */
    class class_375<T extends class_368> {
        private final T field_2241;
        private long field_2243 = -1L;
        private class_368.class_369 field_2244 = class_368.class_369.field_2210;

        class_375(T instance) { this.field_2241 = instance; }

        /** Draws the toast; true once it has hidden. */
        boolean method_2001(class_332 context, long time) {
            if (field_2243 == -1L) {
                field_2243 = time;
                field_2244.method_1988(field_2238.method_1483());
            }
            class_368.class_369 now = field_2241.method_1986(context, class_374.this, time - field_2243);
            if (now != field_2244) {
                field_2244 = now;
                now.method_1988(field_2238.method_1483());
            }
            return now == class_368.class_369.field_2209;
        }
    }
}
