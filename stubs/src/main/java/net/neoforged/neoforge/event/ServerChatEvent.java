// Stand-in for NeoForge's ServerChatEvent: a player's chat line before it is broadcast; cancelling drops it.
package net.neoforged.neoforge.event;

import net.minecraft.class_3222;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class ServerChatEvent extends Event implements ICancellableEvent {
    private final class_3222 player;
    private final String rawText;

    public ServerChatEvent(class_3222 player, String rawText) {
        this.player = player;
        this.rawText = rawText;
    }

    public class_3222 getPlayer() { return player; }

    public String getRawText() { return rawText; }
}
