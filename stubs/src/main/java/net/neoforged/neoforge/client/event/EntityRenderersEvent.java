// Stand-in for NeoForge's EntityRenderersEvent: mod-bus events where mods give model layers and entity renderers.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    /** Model layer definitions, built into the map that the model loader is made with. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<class_5601, class_5607> layers;

        public RegisterLayerDefinitions(Map<class_5601, class_5607> layers) {
            this.layers = layers;
        }

        public void registerLayerDefinition(class_5601 layer, Supplier<class_5607> supplier) {
            layers.put(layer, supplier.get());
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> type, class_5617<T> provider) {
            class_5619.method_32173(type, provider);
        }
    }
}
