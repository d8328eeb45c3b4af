// Stand-in for NeoForge's ClientPlayerNetworkEvent: the client's player joins or leaves a server.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_634;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    private final class_634 connection;

    protected ClientPlayerNetworkEvent(class_634 connection) {
        this.connection = connection;
    }

    public class_634 getConnection() { return connection; }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(class_634 connection) {
            super(connection);
        }
    }
}
