// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final String version;
    private final boolean optional;

    public PayloadRegistrar(String version) {
        this(version, false);
    }

    private PayloadRegistrar(String version, boolean optional) {
        this.version = version;
        this.optional = optional;
    }

    public PayloadRegistrar optional() { return new PayloadRegistrar(version, true); }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                                                           IPayloadHandler<T> handler) {
        return add(NetworkRegistry.TO_CLIENT, type, handler);
    }

    public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                                                           IPayloadHandler<T> handler) {
        return add(NetworkRegistry.TO_SERVER, type, handler);
    }

    private PayloadRegistrar add(Map<class_8710.class_9154<?>, IPayloadHandler<?>> handlers, class_8710.class_9154<?> type, IPayloadHandler<?> handler) {
        if (handlers.putIfAbsent(type, handler) != null) throw new IllegalStateException("Payload " + type + " is already registered");
        return this;
    }
}
