// Stand-in for FML's ModContainer: one loaded mod with its info, mod bus, configs and extension points.
package net.neoforged.fml;

import java.lang.module.ModuleDescriptor;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {
    private final IModInfo info;
    private final IEventBus bus;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId, String version, IEventBus bus) {
        ModuleDescriptor.Version v = ModuleDescriptor.Version.parse(version);
        this.info = new IModInfo() {
            public String getModId() { return modId; }

            public ModuleDescriptor.Version getVersion() { return v; }
        };
        this.bus = bus;
    }

    public String getModId() { return info.getModId(); }

    public IModInfo getModInfo() { return info; }

    public IEventBus getEventBus() { return bus; }

    /** Tracks the spec as this mod's config of the type; ModConfigs loads it from its TOML file. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        ModConfigs.add(new ModConfig(type, spec, this));
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
