/*
 * Registers, on the client only, the factories that build the two slime particle types when the
 * mod event bus fires RegisterParticleProvidersEvent. Both types are built by DripslimeParticle,
 * one by its hanging factory and one by its falling factory.
 */
package com.quamebex.hostileharmony.client;

import com.quamebex.hostileharmony.ModParticles;
import com.quamebex.hostileharmony.client.particle.DripslimeParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hostileharmony", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents
{
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // The hanging particle spawns FALLING_SLIME when its count runs out, so the drip only
        // continues if both types are registered here.
        event.registerSprite(
            ModParticles.DRIPPING_SLIME.get(),
            (type, level, x, y, z, vx, vy, vz) -> DripslimeParticle.createHang(type, level, x, y, z, vx, vy, vz)
        );
        event.registerSprite(
            ModParticles.FALLING_SLIME.get(),
            (type, level, x, y, z, vx, vy, vz) -> DripslimeParticle.createFall(type, level, x, y, z, vx, vy, vz)
        );
    }
}
