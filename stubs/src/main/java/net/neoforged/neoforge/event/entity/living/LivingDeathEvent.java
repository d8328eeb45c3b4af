// Stand-in for NeoForge's LivingDeathEvent: a living entity is about to die; cancelling keeps it alive.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
    public LivingDeathEvent(class_1309 entity) {
        super(entity);
    }
}
