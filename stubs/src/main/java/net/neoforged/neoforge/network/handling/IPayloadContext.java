// Stand-in for NeoForge's IPayloadContext: where a received payload came from and how to run work on the game thread.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;

public interface IPayloadContext {
    class_1657 player();

    /** The host runs everything on one thread, so the work runs at once. */
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
