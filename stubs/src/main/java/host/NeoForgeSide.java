// Stand-in for NeoForge's part of the game's start: client mod-bus events, payload delivery and the mods list's config screen.
package host;

import java.util.List;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3302;
import net.minecraft.class_437;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.NeoForgeBoot;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.ModListScreen;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class NeoForgeSide implements Side {
    /** The server's data reload listeners; the stand-in's mixin on method_40427 adds AddReloadListenerEvent's. */
    @Override
    public List<class_3302> dataListeners(MinecraftServer server) {
        return server.dataPackContents.method_40427();
    }

    /** NeoForge adds no client reload listeners for this mod. */
    @Override
    public List<class_3302> assetListeners() {
        return List.of();
    }

    /** None beyond the game's: the stand-in's mixin on the model loader posts RegisterLayerDefinitions. */
    @Override
    public Map<class_5601, class_5607> modelLayers() {
        return Map.of();
    }

    /** The client's mod-bus events, posted as the client starts. */
    @Override
    public void startClient() {
        NeoForgeBoot.postModBus(new EntityRenderersEvent.RegisterRenderers());
        NeoForgeBoot.postModBus(new RegisterClientExtensionsEvent());
        NeoForgeBoot.postModBus(new RegisterGuiLayersEvent());
    }

    @Override
    public void toClient(class_8710 payload) {
        NetworkRegistry.handleClient(class_310.method_1551().field_1724, payload);
    }

    @Override
    public void toServer(class_3222 player, class_8710 payload) {
        NetworkRegistry.handleServer(player, payload);
    }

    /** The mod's own config screen through its IConfigScreenFactory, as the mods list opens it; the mods list when it has none. */
    @Override
    public class_437 configScreen(class_437 parent) {
        class_437 list = new ModListScreen(parent);
        return ModList.get().getModContainerById("signallost")
                .flatMap(c -> c.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(c, list)))
                .orElse(list);
    }
}
