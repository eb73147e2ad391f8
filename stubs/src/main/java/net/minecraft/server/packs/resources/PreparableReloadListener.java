// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

/** Takes part in a data reload: prepares off the main thread, waits at the barrier, then applies. */
public interface PreparableReloadListener {
    CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager manager,
                                   ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler,
                                   Executor prepareExecutor, Executor applyExecutor);

    /** Holds every listener's prepared data until all of them have prepared. */
    interface PreparationBarrier {
        <T> CompletableFuture<T> wait(T prepared);
    }
}
