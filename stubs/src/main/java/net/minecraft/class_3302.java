// Stand-in for Minecraft's ResourceReloader (class_3302): reloads its part of the data on a data pack load.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    CompletableFuture<Void> method_25931(class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
            class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor);

    default String method_22322() { return getClass().getSimpleName(); }

    /** Waits until every reloader has prepared before any applies. */
    interface class_4045 {
        <T> CompletableFuture<T> method_18352(T prepared);
    }
}
