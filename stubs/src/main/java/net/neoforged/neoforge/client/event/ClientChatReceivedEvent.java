// Stand-in for NeoForge's ClientChatReceivedEvent: a chat or system line reaching the client; cancelling hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_2561;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class ClientChatReceivedEvent extends Event implements ICancellableEvent {
    private final class_2561 message;

    public ClientChatReceivedEvent(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() { return message; }
}
