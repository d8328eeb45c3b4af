// Stand-in for FML's ModConfigs: the registered configs by type; each is loaded from its file when registered.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ModConfigs {
    private static final Map<ModConfig.Type, Set<ModConfig>> BY_TYPE = new EnumMap<>(ModConfig.Type.class);

    private ModConfigs() {}

    public static Set<ModConfig> getConfigSet(ModConfig.Type type) {
        return BY_TYPE.computeIfAbsent(type, t -> new LinkedHashSet<>());
    }

    /** Tracks the config; all but server configs are loaded from config/ at once. */
    public static void add(ModConfig config) {
        getConfigSet(config.getType()).add(config);
        if (config.getType() != ModConfig.Type.SERVER) config.getSpec().load(Path.of("config", config.getFileName()));
    }

    /** Server configs are per world: loaded from (and saved to) the world's serverconfig folder as its server starts. */
    public static void loadServerConfigs(Path worldRoot) {
        for (ModConfig config : getConfigSet(ModConfig.Type.SERVER)) {
            config.getSpec().load(worldRoot.resolve("serverconfig").resolve(config.getFileName()));
        }
    }
}
