// Stand-in for NeoForge's EntityEvent: an event about one entity.
package net.neoforged.neoforge.event.entity;

import net.minecraft.class_1297;
import net.neoforged.bus.api.Event;

public abstract class EntityEvent extends Event {
    private final class_1297 entity;

    protected EntityEvent(class_1297 entity) {
        this.entity = entity;
    }

    public class_1297 getEntity() { return entity; }
}
