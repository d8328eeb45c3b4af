// Stand-in for Fabric API's ScreenMouseEvents: a screen's own mouse-click veto, fired by the host before the screen sees the click.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private ScreenMouseEvents() {
    }

    /** Any listener returning false keeps the click from the screen. */
    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return ScreenEvents.of(screen, AllowMouseClick.class, callbacks -> (s, mouseX, mouseY, button) -> {
            for (AllowMouseClick callback : callbacks) {
                if (!callback.allowMouseClick(s, mouseX, mouseY, button)) return false;
            }
            return true;
        });
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }
}
