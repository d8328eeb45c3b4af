// Stand-in for NeoForge's EventHooks: the game's questions that mods may answer; no mod here subscribes, so the game rule and vanilla's time stand.
package net.neoforged.neoforge.event;

import net.minecraft.class_1297;
import net.minecraft.class_1928;
import net.minecraft.class_3218;

public final class EventHooks {
    private EventHooks() {}

    public static boolean canEntityGrief(class_3218 level, class_1297 entity) {
        return level.method_8450().method_8355(class_1928.field_19388);
    }

    public static long onSleepFinished(class_3218 level, long newTime, long minTime) {
        return newTime;
    }
}
