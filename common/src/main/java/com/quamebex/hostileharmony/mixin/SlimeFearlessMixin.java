/*
 * Each of the four injections checks slimeFearless first and leaves the vanilla method untouched
 * when it is off; when it is on, the injection replaces the method's result or, for dealDamage,
 * the whole attack.
 */
package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.platform.Services;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When slimes are configured as fearless: every slime deals damage, jumps
 * more often, and always hits for at least its size (minimum 1).
 */
@Mixin(Slime.class)
public abstract class SlimeFearlessMixin {

    @Shadow public abstract int getSize();

    @Inject(method = "isDealsDamage", at = @At("HEAD"), cancellable = true)
    private void hostileharmony$alwaysDealsDamage(CallbackInfoReturnable<Boolean> cir) {
        if (Services.CONFIG.slimeFearless()) cir.setReturnValue(true);
    }

    @Inject(method = "getJumpDelay", at = @At("HEAD"), cancellable = true)
    private void hostileharmony$fasterJumps(CallbackInfoReturnable<Integer> cir) {
        if (Services.CONFIG.slimeFearless()) {
            Slime self = (Slime)(Object)this;
            // nextInt(10) gives 0 to 9, so the delay is 5 to 14 ticks.
            cir.setReturnValue(self.getRandom().nextInt(10) + 5);
        }
    }

    @Inject(method = "getAttackDamage", at = @At("HEAD"), cancellable = true)
    private void hostileharmony$ensureMinimumDamage(CallbackInfoReturnable<Float> cir) {
        if (Services.CONFIG.slimeFearless()) {
            // Size 1 yields 1.0 and size 4 yields 4.0, so the max only matters for sizes below 1.
            cir.setReturnValue(Math.max(1.0F, this.getSize()));
        }
    }

    @Inject(method = "dealDamage", at = @At("HEAD"), cancellable = true)
    private void hostileharmony$forceDealDamage(LivingEntity target, CallbackInfo ci) {
        // Replaces the vanilla attack for living slimes: hurts the target directly
        // without the vanilla checks, then cancels the original method.
        if (!Services.CONFIG.slimeFearless()) return;

        Slime self = (Slime)(Object)this;
        // A dead slime returns without cancelling, so the vanilla dealDamage still runs for it.
        if (!self.isAlive()) return;

        float damage = Math.max(1.0F, this.getSize());
        DamageSource damageSource = self.damageSources().mobAttack(self);
        // The sound and enchantment effects follow only a hit that hurt accepts, while the vanilla
        // attack is cancelled either way.
        if (target.hurt(damageSource, damage)) {
            // Pitch is 1.0 plus a random offset between -0.2 and 0.2.
            self.playSound(SoundEvents.SLIME_ATTACK, 1.0F,
                    (self.getRandom().nextFloat() - self.getRandom().nextFloat()) * 0.2F + 1.0F);
            // doPostAttackEffects needs a ServerLevel, so on the client it is skipped.
            if (self.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffects(serverLevel, target, damageSource);
            }
        }
        ci.cancel();
    }
}
