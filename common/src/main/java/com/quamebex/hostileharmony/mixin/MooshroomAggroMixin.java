/*
 * Every hurt call on a mooshroom is reported to MooshroomEvents.onHurt along with the damage
 * source, and the damage is neither changed nor cancelled.
 */
package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.MooshroomEvents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.MushroomCow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Notifies the mooshroom handler when a mooshroom is hurt. Injected at
 * {@code LivingEntity.hurt} HEAD.
 */
@Mixin(LivingEntity.class)
public abstract class MooshroomAggroMixin {

    /**
     * At HEAD the handler runs before vanilla decides whether the hit lands, so it also hears hits
     * that deal no damage, and the amount is not passed on.
     */
    @Inject(method = "hurt", at = @At("HEAD"))
    private void hostileharmony$onMooshroomHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity)(Object)this;
        if (self instanceof MushroomCow) {
            MooshroomEvents.onHurt((MushroomCow) self, source);
        }
    }
}
