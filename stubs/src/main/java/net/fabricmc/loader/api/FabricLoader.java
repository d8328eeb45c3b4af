// Stand-in for Fabric Loader's FabricLoader: the loader state (side, config folder, loaded mods) that the boot fills.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final EnvType env = EnvType.CLIENT;
    private final Path configDir = Path.of("config").toAbsolutePath();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Called once by the boot: the loaded mods (id to version, in load order). */
    public static void boot(Map<String, String> mods) {
        mods.forEach((id, version) -> {
            Version v = () -> version;
            ModMetadata meta = () -> v;
            INSTANCE.mods.put(id, () -> meta);
        });
    }

    public EnvType getEnvironmentType() {
        return env;
    }

    public Path getConfigDir() {
        return configDir;
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public Collection<ModContainer> getAllMods() {
        return new ArrayList<>(mods.values());
    }
}
