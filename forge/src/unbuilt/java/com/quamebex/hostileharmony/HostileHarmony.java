/*
 * Bootstraps the mod under Forge: the constructor registers content with the mod event bus,
 * registers the common config spec under a fixed file name, and puts gameplay listener objects on
 * the game-wide Forge bus. The instance itself is also put on that bus, so that each time data
 * packs load it hands the mob relationship registry to the reload process.
 */
package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.block.ModBlocks;
import com.quamebex.hostileharmony.config.ForgeConfig;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;
import com.quamebex.hostileharmony.worldgen.feature.ModFeatures;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(HostileHarmony.MODID)
public class HostileHarmony {
    
    public static final String MODID = "hostileharmony";
    
    /**
     * With no argument, LogManager names the logger after the calling class.
     */
    public static final Logger LOGGER = LogManager.getLogger();
    
    public HostileHarmony() {
        // The deferred registers go on the mod event bus; every listener below goes on the
        // game-wide Forge bus.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModParticles.register(modEventBus);
        ModFeatures.register(modEventBus);

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ForgeConfig.SPEC, "hostileharmony-common.toml");

        // Registering this instance is what lets the @SubscribeEvent method below receive events;
        // without it the relationship registry would never be attached to data pack reloads.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new MobTargetingEvents());
        MinecraftForge.EVENT_BUS.register(new SpiderTargetingEvents());
        MinecraftForge.EVENT_BUS.register(new WitchHealingEvents());
        MinecraftForge.EVENT_BUS.register(new SlimeBehaviorEvents());

        LOGGER.info("Hostile Harmony initialized!");
    }

    /**
     * AddReloadListenerEvent fires while the server gathers reload listeners for its data packs,
     * on first load and on each reload.
     */
    @SubscribeEvent
    public void onAddReloadListeners(final AddReloadListenerEvent event) {
        // The single shared registry instance is added, so every reload updates the same object
        // the event handlers can read.
        event.addListener(MobRelationshipRegistry.INSTANCE);
    }
}
