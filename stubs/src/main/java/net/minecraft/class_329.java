// Stand-in for Minecraft's InGameHud (class_329): the chat, the action bar line and the title shown in game.
package net.minecraft;

public class class_329 {
    private final class_338 field_2021 = new class_338();
    private class_2561 field_2018;
    private class_2561 field_2016;
    private int field_2041;

    public class_338 method_1743() { return field_2021; }

    public void method_1758(class_2561 message, boolean tinted) {
        field_2018 = message;
        field_2041 = 60;
    }

    /** Draws the HUD; there is nothing to draw on. */
    public void method_1753(class_332 context, class_9779 tickCounter) {}

    /** Counts the action bar line down, clearing it when its time is up. */
    public void method_1821() {
        if (field_2041 > 0 && --field_2041 == 0) field_2018 = null;
    }
}
