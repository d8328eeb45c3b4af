// Stand-in for NeoForge's part of the game's start: client mod-bus events, payload delivery, the biome modifiers' spawns, new worlds and the mods list's config screen.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1299;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3302;
import net.minecraft.class_437;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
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
    /** NeoForge's biome modifiers of type neoforge:add_spawns, from data/<ns>/neoforge/biome_modifier/*.json. */
    private final List<JsonObject> addSpawns = new ArrayList<>();

    /** The server's data reload listeners (the stand-in's mixin on method_40427 adds AddReloadListenerEvent's), then NeoForge's biome modifiers. */
    @Override
    public List<class_3302> dataListeners(MinecraftServer server) {
        List<class_3302> listeners = new ArrayList<>(server.dataPackContents.method_40427());
        listeners.add((sync, manager, prepareProfiler, applyProfiler, prepareExecutor, applyExecutor) -> {
            addSpawns.clear();
            manager.method_14488("neoforge/biome_modifier", id -> id.method_12832().endsWith(".json")).forEach((id, resource) -> {
                try (Reader in = resource.method_43039()) {
                    JsonObject modifier = JsonParser.parseReader(in).getAsJsonObject();
                    if (modifier.get("type").getAsString().equals("neoforge:add_spawns")) addSpawns.add(modifier);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return CompletableFuture.completedFuture(null);
        });
        return listeners;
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

    /** The add_spawns modifiers whose biome tag ("#tag", as the mod's modifiers name their biomes) holds the biome: the spawner's entity type and weight. */
    @Override
    public Map<class_1299<?>, Integer> spawns(class_6880<class_1959> biome) {
        Map<class_1299<?>, Integer> out = new LinkedHashMap<>();
        for (JsonObject modifier : addSpawns) {
            class_2960 tag = class_2960.method_60654(modifier.get("biomes").getAsString().substring(1));
            if (!biome.method_40220(class_6862.method_40092(class_7924.field_41236, tag))) continue;
            JsonObject spawner = modifier.getAsJsonObject("spawners");
            out.merge(class_7923.field_41177.method_10223(class_2960.method_60654(spawner.get("type").getAsString())),
                    spawner.get("weight").getAsInt(), Integer::sum);
        }
        return out;
    }

    /** NeoForge's world loading skips the experimental warning only for a world saved with it confirmed (NeoForge's WorldOpenFlowsMixin). */
    @Override
    public boolean createsNewWorlds() {
        return true;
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
