// Stand-in for NeoForge's RegisterGuiLayersEvent: mods add HUD layers, drawn in order after the game's own HUD.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    /** The layers above every vanilla layer, by id, drawn in order at the end of the HUD. */
    public static final Map<class_2960, Layer> ABOVE_ALL = new LinkedHashMap<>();

    public void registerAboveAll(class_2960 id, Layer layer) {
        ABOVE_ALL.put(id, layer);
    }

    /** One HUD layer (the game's LayeredDraw.Layer). */
    @FunctionalInterface
    public interface Layer {
        void render(class_332 graphics, class_9779 deltaTracker);
    }
}
