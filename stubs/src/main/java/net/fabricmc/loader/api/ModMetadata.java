// Stand-in for Fabric Loader's ModMetadata: what fabric.mod.json says about a mod.
package net.fabricmc.loader.api;

public interface ModMetadata {
    Version getVersion();
}
