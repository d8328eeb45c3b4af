// Stand-in for NeoForge's ToastAddEvent: a toast about to be queued; cancelling drops it.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_368;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class ToastAddEvent extends Event implements ICancellableEvent {
    private final class_368 toast;

    public ToastAddEvent(class_368 toast) {
        this.toast = toast;
    }

    public class_368 getToast() { return toast; }
}
