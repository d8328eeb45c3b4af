// Stand-in for NeoForge's ICommonPacketListener: what NeoForge adds to both ends' packet listeners (the channel check).
package net.neoforged.neoforge.common.extensions;

import net.minecraft.class_8710;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public interface ICommonPacketListener {
    default boolean hasChannel(class_8710.class_9154<?> type) {
        return NetworkRegistry.hasChannel(this, type);
    }
}
