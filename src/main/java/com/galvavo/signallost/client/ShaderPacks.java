package com.galvavo.signallost.client;

import com.galvavo.signallost.platform.Services;

/**
 * Tells whether a shader pack can be in use, from the shader mods that load them (Iris on Fabric,
 * Oculus on NeoForge). Packs draw their own fog, so ClientFx then supplies its fog through its
 * own post chain.
 */
final class ShaderPacks {

    private ShaderPacks() {}

    static boolean inUse() {
        return Services.PLATFORM.isModLoaded("iris") || Services.PLATFORM.isModLoaded("oculus");
    }
}
