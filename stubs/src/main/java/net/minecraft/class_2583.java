// Stand-in for Minecraft's Style (class_2583): a text colour and the formatting flags.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, EnumSet.noneOf(class_124.class));
    private final class_124 color;
    private final Set<class_124> flags;

    private class_2583(class_124 color, Set<class_124> flags) {
        this.color = color;
        this.flags = flags;
    }

    /** Applies one formatting: a colour replaces the colour, a flag is added, reset clears all. */
    public class_2583 method_27706(class_124 f) {
        if (f == class_124.field_1070) return field_24360;
        if (f.method_543()) return new class_2583(f, flags);
        Set<class_124> more = EnumSet.noneOf(class_124.class);
        more.addAll(flags);
        more.add(f);
        return new class_2583(color, more);
    }
}
