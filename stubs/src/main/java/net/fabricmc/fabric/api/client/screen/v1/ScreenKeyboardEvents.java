// Stand-in for Fabric API's ScreenKeyboardEvents: a screen's own key-press veto, fired by the host before the screen sees the key.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenKeyboardEvents {
    private ScreenKeyboardEvents() {
    }

    /** Any listener returning false keeps the key from the screen. */
    public static Event<AllowKeyPress> allowKeyPress(class_437 screen) {
        return ScreenEvents.of(screen, AllowKeyPress.class, callbacks -> (s, key, scancode, modifiers) -> {
            for (AllowKeyPress callback : callbacks) {
                if (!callback.allowKeyPress(s, key, scancode, modifiers)) return false;
            }
            return true;
        });
    }

    @FunctionalInterface
    public interface AllowKeyPress {
        boolean allowKeyPress(class_437 screen, int key, int scancode, int modifiers);
    }
}
