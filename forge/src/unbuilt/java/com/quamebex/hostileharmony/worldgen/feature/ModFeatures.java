/*
 * Registers the mod's world-generation features in a deferred register under the hostileharmony
 * namespace; register attaches that register to an event bus.
 */
package com.quamebex.hostileharmony.worldgen.feature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "hostileharmony");

    public static final RegistryObject<DripslimeClusterFeature> DRIPSLIME_CLUSTER =
            FEATURES.register("dripslime_cluster",
                    () -> new DripslimeClusterFeature(DripslimeClusterConfiguration.CODEC));

    public static final RegistryObject<PointedDripslimeFeature> POINTED_DRIPSLIME =
            FEATURES.register("pointed_dripslime",
                    () -> new PointedDripslimeFeature(PointedDripslimeConfiguration.CODEC));

    /**
     * Must be called once with the bus that fires registry events; the suppliers above construct
     * their features only when that registration runs.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
