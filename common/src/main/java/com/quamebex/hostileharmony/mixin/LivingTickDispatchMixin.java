/*
 * At the start of every LivingEntity tick, mooshrooms, slimes and witches are routed to their own
 * tick handler, and all other living entities pass through untouched.
 */
package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.MooshroomEvents;
import com.quamebex.hostileharmony.SlimeBehaviorEvents;
import com.quamebex.hostileharmony.WitchHealingEvents;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Witch;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dispatches tick-time behavior for mooshrooms, slimes and witches.
 * Hooks {@code LivingEntity.tick}.
 */
@Mixin(LivingEntity.class)
public abstract class LivingTickDispatchMixin {

    /**
     * Because this runs at HEAD, each handler acts before the vanilla tick logic of that same
     * tick, and no check is made here for which side is ticking.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void hostileharmony$onLivingTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity)(Object)this;

        if (self instanceof MushroomCow) {
            MooshroomEvents.onTick((MushroomCow) self);
        } else if (self instanceof Slime) {
            // Magma cubes extend Slime, so they also reach this branch.
            SlimeBehaviorEvents.onTick((Slime) self);
        } else if (self instanceof Witch) {
            WitchHealingEvents.onTick((Witch) self);
        }
    }
}
