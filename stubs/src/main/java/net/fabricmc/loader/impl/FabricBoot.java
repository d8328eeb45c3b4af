// Stand-in for Fabric Loader's start (Knot): reads fabric.mod.json, applies its mixin configs, fills the loader state and runs the entry points.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.MixinHost;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Boots the Fabric side of the example host as a client (a client with an integrated server, as
 * single player runs): the loader, the game and Mod Menu (stood in for by stubs/) are mods, and so
 * is every fabric.mod.json on the class path (the mod's, Fabric API's stand-in); their mixin
 * configs are applied and their {@code main} entry points run in the Mixin class loader.
 */
public final class FabricBoot {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static ClassLoader loader;

    private FabricBoot() {}

    /** Boots once and runs the {@code main} entry points; returns the class loader the game and the mod run in. */
    public static synchronized ClassLoader boot() {
        if (loader != null) return loader;
        Map<String, String> versions = new LinkedHashMap<>();
        versions.put("java", System.getProperty("java.specification.version"));
        versions.put("minecraft", "1.21.1");
        versions.put("fabricloader", "0.16.0");
        versions.put("modmenu", "11.0.0");
        List<String> configs = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricBoot.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    MODS.add(mod);
                    versions.put(mod.get("id").getAsString(), mod.get("version").getAsString());
                    if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(c -> configs.add(c.getAsString()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
        FabricLoader.boot(versions);
        loader = MixinHost.boot("CLIENT", configs);
        try {
            // The game's Bootstrap fills the built-in registries before any mod starts, as in the game.
            Class.forName("net.minecraft.class_2966", true, loader).getMethod("method_12851").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Bootstrap failed", e);
        }
        for (Object main : entrypoints("main")) ((ModInitializer) main).onInitialize();
        return loader;
    }

    /**
     * Constructs the entry points every mod names under the key ("main", "client", "modmenu"), in
     * the Mixin class loader; the caller casts them to the key's type and calls them.
     */
    public static List<Object> entrypoints(String key) {
        List<Object> found = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject points = mod.getAsJsonObject("entrypoints");
            if (points == null || !points.has(key)) continue;
            for (JsonElement name : points.getAsJsonArray(key)) {
                try {
                    found.add(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entry point " + name.getAsString(), e);
                }
            }
        }
        return found;
    }
}
