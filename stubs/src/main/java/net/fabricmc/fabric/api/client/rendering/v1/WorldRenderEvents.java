// Stand-in for Fabric API's WorldRenderEvents: fired by the host once the world has been drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    private WorldRenderEvents() {
    }

    public static final Event<End> END = EventFactory.createArrayBacked(End.class,
            callbacks -> context -> {
                for (End callback : callbacks) callback.onEnd(context);
            });

    @FunctionalInterface
    public interface End {
        void onEnd(WorldRenderContext context);
    }
}
