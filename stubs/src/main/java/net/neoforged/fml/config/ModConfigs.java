// Stand-in for FML's ModConfigs: the registered configs by type; each is loaded from its file when registered.
package net.neoforged.fml.config;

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

    public static void add(ModConfig config) {
        getConfigSet(config.getType()).add(config);
        config.getSpec().load(config.getFullPath());
    }
}
