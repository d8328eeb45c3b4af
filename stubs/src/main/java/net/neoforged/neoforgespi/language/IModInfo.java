// Stand-in for NeoForge's IModInfo: a mod's id and version as its neoforge.mods.toml gives them.
package net.neoforged.neoforgespi.language;

import java.lang.module.ModuleDescriptor;

public interface IModInfo {
    String getModId();

    ModuleDescriptor.Version getVersion();
}
