// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** The host runs both ends of one game, so no version or optional channel is negotiated. */
    public PayloadRegistrar(String version) {
    }

    public PayloadRegistrar optional() { return this; }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                                                           IPayloadHandler<T> handler) {
        return add(NetworkRegistry.TO_CLIENT, type, handler);
    }

    public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                                                           IPayloadHandler<T> handler) {
        return add(NetworkRegistry.TO_SERVER, type, handler);
    }

    private PayloadRegistrar add(Map<class_8710.class_9154<?>, IPayloadHandler<?>> handlers, class_8710.class_9154<?> type, IPayloadHandler<?> handler) {
        handlers.put(type, handler);
        return this;
    }
}
