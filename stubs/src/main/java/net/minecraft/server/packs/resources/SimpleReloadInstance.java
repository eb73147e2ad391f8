// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.util.profiling.InactiveProfiler;

/** One server data reload: every listener prepares in the background, then all apply. */
public class SimpleReloadInstance {

    /** Returns when every listener has applied; a failed listener fails the reload. */
    public static void reload(ResourceManager manager, List<? extends PreparableReloadListener> listeners) {
        CompletableFuture<Void> allPrepared = new CompletableFuture<>();
        AtomicInteger preparing = new AtomicInteger(listeners.size());
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> wait(T prepared) {
                if (preparing.decrementAndGet() == 0) allPrepared.complete(null);
                return allPrepared.thenApply(done -> prepared);
            }
        };
        Executor mainThread = Runnable::run;
        CompletableFuture.allOf(listeners.stream()
                .map(listener -> listener.reload(barrier, manager, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE,
                        ForkJoinPool.commonPool(), mainThread)
                        .whenComplete((done, failure) -> {
                            if (failure != null) allPrepared.completeExceptionally(failure);
                        }))
                .toArray(CompletableFuture[]::new)).join();
    }
}
