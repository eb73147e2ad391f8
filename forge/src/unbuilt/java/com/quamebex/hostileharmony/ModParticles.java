/*
 * Declares two simple particle types, dripping_slime and falling_slime, in a deferred register
 * that does nothing until register attaches it to an event bus.
 */
package com.quamebex.hostileharmony;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "hostileharmony");

    /**
     * The suppliers run during registration, so each field holds a reference that resolves only
     * after that event has fired.
     */
    public static final RegistryObject<SimpleParticleType> DRIPPING_SLIME = PARTICLE_TYPES.register("dripping_slime",
            () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FALLING_SLIME = PARTICLE_TYPES.register("falling_slime",
            () -> new SimpleParticleType(false));
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
