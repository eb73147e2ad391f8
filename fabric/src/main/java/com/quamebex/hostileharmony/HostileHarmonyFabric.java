/*
 * Hooks the mod into Fabric at startup: it registers a server-data reload listener that hands each
 * reload to MobRelationshipRegistry.INSTANCE, then runs common setup and logs a message.
 */
package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class HostileHarmonyFabric implements ModInitializer {
	@Override
	public void onInitialize() {
		// SERVER_DATA listeners run when data packs are loaded or reloaded, not for client
		// resources.
		ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(new IdentifiableResourceReloadListener() {
			// Fabric identifies each listener by this id, so it must not clash with another
			// listener's id.
			private final ResourceLocation id = ResourceLocation.fromNamespaceAndPath("hostileharmony", "mob_relationships");

			@Override
			public ResourceLocation getFabricId() {
				return id;
			}

			@Override
			public CompletableFuture<Void> reload(PreparableReloadListener.PreparationBarrier barrier, ResourceManager manager,
			                                      ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler,
			                                      Executor prepareExecutor, Executor applyExecutor) {
				// The barrier, profilers and both executors pass through untouched, so the
				// registry alone decides what runs in the prepare phase and when the apply phase
				// starts.
				return MobRelationshipRegistry.INSTANCE.reload(barrier, manager, prepareProfiler, applyProfiler, prepareExecutor, applyExecutor);
			}
		});

		CommonClass.init();
		Constants.LOG.info("Hostile Harmony initialized on Fabric!");
	}
}
