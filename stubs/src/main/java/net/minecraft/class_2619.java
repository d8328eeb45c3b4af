// Stand-in for Minecraft's JukeboxBlockEntity (class_2619): the record it holds, which plays while it is in.
package net.minecraft;

public class class_2619 extends class_2586 {
    private class_1799 record = class_1799.field_8037;
    private final class_9785 manager = new class_9785(this);
    /** Every record plays as long as 13 does (178 s), the one disc the jobs play. */
    static final long SONG_TICKS = 178 * 20;
    long startedAt;

    public class_2619(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    public class_1799 method_54079() { return record; }

    public void method_54077(class_1799 stack) {
        record = stack;
        startedAt = field_11863.method_8510();
    }

    /** Takes up to count items of the record out, without dropping them. */
    public class_1799 method_54078(int count) {
        class_1799 taken = record.method_7972();
        taken.method_7939(Math.min(count, record.method_7947()));
        record.method_7934(taken.method_7947());
        if (record.method_7960()) record = class_1799.field_8037;
        return taken;
    }

    public class_9785 method_60784() { return manager; }
}
