/*
 * Both hooks sit on LivingEntity, so they run for every living entity and filter down to Slime
 * themselves. Each has its own config switch, so projectile and poison immunity can be turned on
 * and off independently.
 */
package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.platform.Services;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Slime;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Config-gated slime immunities: arrow and mob projectile damage is blocked
 * on "hurt", and poison is refused on "canBeAffected".
 */
@Mixin(LivingEntity.class)
public abstract class SlimeImmunityMixin {

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void hostileharmony$slimeProjectileImmunity(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!Services.CONFIG.slimeArrowImmunity()) return;

        LivingEntity self = (LivingEntity)(Object)this;
        // Magma cubes extend Slime and are covered too.
        if (self instanceof Slime) {
            if (source.is(DamageTypes.ARROW) || source.is(DamageTypes.MOB_PROJECTILE)) {
                // Returning false at HEAD skips the vanilla hurt entirely, so the slime takes no
                // damage from these sources.
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true)
    private void hostileharmony$slimePoisonImmunity(MobEffectInstance effectInstance, CallbackInfoReturnable<Boolean> cir) {
        if (!Services.CONFIG.slimePoisonImmunity()) return;

        LivingEntity self = (LivingEntity)(Object)this;
        // Any other effect, or poison on an entity that is not a slime, falls through to vanilla's
        // answer.
        if (self instanceof Slime && effectInstance.getEffect() == MobEffects.POISON) {
            // A false answer makes the poison effect be refused rather than applied.
            cir.setReturnValue(false);
        }
    }
}
