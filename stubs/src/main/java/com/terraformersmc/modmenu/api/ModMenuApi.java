// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint, and Mod Menu's list of mods.
package com.terraformersmc.modmenu.api;

import com.terraformersmc.modmenu.gui.ModsScreen;

import net.minecraft.class_437;

public interface ModMenuApi {
    static class_437 createModsScreen(class_437 previous) {
        return new ModsScreen(previous);
    }

    ConfigScreenFactory<?> getModConfigScreenFactory();
}
