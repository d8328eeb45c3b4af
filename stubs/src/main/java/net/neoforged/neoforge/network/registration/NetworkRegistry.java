// Stand-in for NeoForge's NetworkRegistry: the payload handlers of each direction; the host hands each delivered payload to it.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    static final Map<class_8710.class_9154<?>, IPayloadHandler<?>> TO_CLIENT = new HashMap<>();
    static final Map<class_8710.class_9154<?>, IPayloadHandler<?>> TO_SERVER = new HashMap<>();

    private NetworkRegistry() {}

    /** Whether the other end of this connection listens on the channel: the server for a client connection, else the client. */
    public static boolean hasChannel(Object listener, class_8710.class_9154<?> type) {
        return (listener instanceof class_634 ? TO_SERVER : TO_CLIENT).containsKey(type);
    }

    /** Runs the client handler for a payload the server sent to the client's player. */
    public static void handleClient(class_1657 player, class_8710 payload) {
        handle(TO_CLIENT, player, payload);
    }

    /** Runs the server handler for a payload the client sent for this server player. */
    public static void handleServer(class_1657 player, class_8710 payload) {
        handle(TO_SERVER, player, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void handle(Map<class_8710.class_9154<?>, IPayloadHandler<?>> handlers, class_1657 player, T payload) {
        IPayloadHandler<T> handler = (IPayloadHandler<T>) handlers.get(payload.method_56479());
        if (handler == null) throw new IllegalStateException("No handler for payload " + payload.method_56479());
        handler.handle(payload, () -> player);
    }
}
