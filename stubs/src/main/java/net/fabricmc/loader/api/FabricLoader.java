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

    private EnvType env = EnvType.CLIENT;
    private Path configDir = Path.of("config").toAbsolutePath();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Called once by the boot: the side, the config folder and the loaded mods (id to version, in
     * load order). Replaces whatever an earlier boot set.
     */
    public static void boot(EnvType env, Path configDir, Map<String, String> mods) {
        INSTANCE.env = env;
        INSTANCE.configDir = configDir.toAbsolutePath().normalize();
        INSTANCE.mods.clear();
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
