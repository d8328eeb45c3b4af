// Stand-in for NeoForge's ServerChatEvent: a player's chat line before it is broadcast; cancelling drops it.
package net.neoforged.neoforge.event;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class ServerChatEvent extends Event implements ICancellableEvent {
    private final class_3222 player;
    private final String rawText;
    private class_2561 message;

    public ServerChatEvent(class_3222 player, String rawText, class_2561 message) {
        this.player = player;
        this.rawText = rawText;
        this.message = message;
    }

    public class_3222 getPlayer() { return player; }

    public String getUsername() { return player.method_7334().getName(); }

    public String getRawText() { return rawText; }

    public class_2561 getMessage() { return message; }

    public void setMessage(class_2561 message) { this.message = message; }
}
