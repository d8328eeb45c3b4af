// Stand-in for Mod Menu's list of mods: a titled screen with a Done button back to the screen it came from.
package com.terraformersmc.modmenu.gui;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
    private final class_437 previous;

    public ModsScreen(class_437 previous) {
        super(class_2561.method_43470("Mods"));
        this.previous = previous;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(previous);
    }
}
