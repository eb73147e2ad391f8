/*
 * Sets up the mod on NeoForge by registering the common config file, subscribing this instance to
 * the NeoForge event bus, and running the shared CommonClass setup. Its one handler adds the
 * MobRelationshipRegistry singleton as a reload listener, so the registry takes part in each
 * server data reload.
 */
package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.config.NeoForgeConfig;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

@Mod("hostileharmony")
public class HostileHarmonyNeoForge {

    public HostileHarmonyNeoForge(IEventBus modEventBus) {
        ModLoadingContext.get().getActiveContainer()
            .registerConfig(ModConfig.Type.COMMON, NeoForgeConfig.SPEC, "hostileharmony-common.toml");
        // Registering this instance is what lets onAddReloadListeners receive its event.
        NeoForge.EVENT_BUS.register(this);
        CommonClass.init();
        Constants.LOG.info("Hostile Harmony initialized on NeoForge!");
    }

    @SubscribeEvent
    public void onAddReloadListeners(final AddReloadListenerEvent event) {
        event.addListener(MobRelationshipRegistry.INSTANCE);
    }
}
