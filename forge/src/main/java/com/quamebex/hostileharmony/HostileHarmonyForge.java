/*
 * Forge entry point: the loader builds this class, which registers the common config file,
 * subscribes itself to the Forge event bus, runs shared initialisation and hooks the relationship
 * registry into data reloads.
 */
package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.config.ForgeConfig;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(Constants.MOD_ID)
public class HostileHarmonyForge {

    public HostileHarmonyForge() {
        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ForgeConfig.SPEC, "hostileharmony-common.toml");

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(this);

        CommonClass.init();
        
        Constants.LOG.info("Hostile Harmony initialized on Forge!");
    }

    /**
     * Forge fires this each time server data is loaded or reloaded, so the registry gets a chance
     * to rebuild its relationship groups then.
     */
    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        // Register the MobRelationshipRegistry as a data reload listener
        event.addListener(MobRelationshipRegistry.INSTANCE);
    }
}
