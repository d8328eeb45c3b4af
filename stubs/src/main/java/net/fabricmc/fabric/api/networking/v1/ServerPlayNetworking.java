// Stand-in for Fabric API's ServerPlayNetworking: server receivers by payload type; payloads sent to a player are recorded on it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Global receivers by payload type; the host dispatches payloads from the client through {@link #receive}. */
    public static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /** Returns false, keeping the first, when the type already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().get(type) == null)
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for C2S");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** True when the payload type is registered for the client and the client listens to it. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return PayloadTypeRegistry.playS2C().get(type) != null && ClientPlayNetworking.RECEIVERS.containsKey(type);
    }

    /** Hands the payload to the player's connection, where the host sees it among what the player received. */
    public static void send(class_3222 player, class_8710 payload) {
        player.received.add(payload);
    }

    /** Runs the receiver for a payload that the player's client sent; a payload nobody listens to is dropped. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, () -> player);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_3222 player();
    }
}
