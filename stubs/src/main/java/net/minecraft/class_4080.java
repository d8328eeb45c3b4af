// Stand-in for Minecraft's SinglePreparationResourceReloader (class_4080): prepare off-thread, then apply.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public abstract class class_4080<T> implements class_3302 {
    @Override
    public final CompletableFuture<Void> method_25931(class_4045 synchronizer, class_3300 manager,
            class_3695 prepareProfiler, class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        return CompletableFuture.supplyAsync(() -> method_18789(manager, prepareProfiler), prepareExecutor)
                .thenCompose(synchronizer::method_18352)
                .thenAcceptAsync(prepared -> method_18788(prepared, manager, applyProfiler), applyExecutor);
    }

    protected abstract T method_18789(class_3300 manager, class_3695 profiler);

    protected abstract void method_18788(T prepared, class_3300 manager, class_3695 profiler);
}
