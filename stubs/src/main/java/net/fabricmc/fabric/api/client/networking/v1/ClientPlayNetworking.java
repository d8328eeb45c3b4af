// Stand-in for Fabric API's ClientPlayNetworking: client receivers by payload type; payloads are sent through the client's connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** Global receivers by payload type; the host dispatches payloads from the server through {@link #receive}. */
    public static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /** Returns false, keeping the first, when the type already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playS2C().get(type) == null)
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for S2C");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** True while connected, with the type registered for the server and a server receiver for it. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().method_1562() != null && PayloadTypeRegistry.playC2S().get(type) != null
                && ServerPlayNetworking.RECEIVERS.containsKey(type);
    }

    /** Sends to the server through the client's connection; nothing is sent while not connected. */
    public static void send(class_8710 payload) {
        class_634 connection = class_310.method_1551().method_1562();
        if (connection != null) connection.sendPayload(payload);
    }

    /** Runs the receiver for a payload the server sent; a payload nobody listens to is dropped. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context() {
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
    }
}
