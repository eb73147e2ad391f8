package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

public class HostileHarmonyFabric implements ModInitializer {
	@Override
	public void onInitialize() {
		// The listener only forwards to MobRelationshipRegistry.INSTANCE. Its id must stay unique
		// among reload listeners, because Fabric tells listeners apart by it.
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new IdentifiableResourceReloadListener() {
			private final class_2960 id = class_2960.method_60655("hostileharmony", "mob_relationships");

			@Override
			public class_2960 getFabricId() {
				return id;
			}

			@Override
			public CompletableFuture<Void> method_25931(class_3302.class_4045 barrier, class_3300 manager,
			                                      class_3695 prepareProfiler, class_3695 applyProfiler,
			                                      Executor prepareExecutor, Executor applyExecutor) {
				// All six arguments pass through unchanged, so the registry's own future decides
				// when this listener's part of the reload is done.
				return MobRelationshipRegistry.INSTANCE.method_25931(barrier, manager, prepareProfiler, applyProfiler, prepareExecutor, applyExecutor);
			}
		});

		CommonClass.init();
		Constants.LOG.info("Hostile Harmony initialized on Fabric!");
	}
}
