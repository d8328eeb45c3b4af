// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect with its duration and amplifier.
package net.minecraft;

public class class_1293 {
    final class_6880<class_1291> type;
    int duration;
    final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override public String toString() { return type.comp_349() + " x" + (amplifier + 1) + ", " + duration + " ticks"; }
}
