// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: mods set where and when their entity types spawn naturally.
package net.neoforged.neoforge.event.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9168;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public <T extends class_1308> void register(class_1299<T> type, class_9168 placement, class_2902.class_2903 heightmap,
                                           class_1317.class_4306<T> predicate, Operation operation) {
        class_1317.PLACEMENTS.put(type, new class_1317.Entry<>(placement, heightmap, predicate));
    }

    /** REPLACE sets the rule in place of any set before; the only operation the mod uses. */
    public enum Operation { REPLACE }
}
