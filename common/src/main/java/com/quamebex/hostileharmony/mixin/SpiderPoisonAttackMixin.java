package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;
import com.quamebex.hostileharmony.registry.RelationshipGroup;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies a short poison effect when a vanilla spider lands a successful
 * bite on an entity from the {@code SPIDER_POISONABLE} relationship group.
 *
 * Hooks {@code Mob.doHurtTarget} RETURN. Cave spiders are excluded.
 */
@Mixin(Mob.class)
public abstract class SpiderPoisonAttackMixin {

    /** 5 seconds. */
    private static final int POISON_DURATION = 100;

    /** Amplifier 0 = Poison I. */
    private static final int POISON_AMPLIFIER = 0;

    /**
     * At RETURN, the vanilla attack has already run and cir holds whether it landed.
     */
    @Inject(method = "doHurtTarget", at = @At("RETURN"))
    private void hostileharmony$applySpiderPoison(Entity target, CallbackInfoReturnable<Boolean> cir) {
        if (!Services.CONFIG.spiderPoisonAttack()) return;

        Mob self = (Mob)(Object)this;
        // CaveSpider extends Spider, so it must be excluded explicitly to keep its own vanilla
        // poison.
        if (!(self instanceof Spider) || self instanceof CaveSpider) return;
        if (!cir.getReturnValue()) return; // attack didn't land
        // Non-living targets cannot take effects.
        if (!(target instanceof LivingEntity living)) return;

        // Only types listed in SPIDER_POISONABLE get poisoned; an empty group means none do.
        if (!MobRelationshipRegistry.INSTANCE.contains(RelationshipGroup.SPIDER_POISONABLE, living.getType())) {
            return;
        }

        // Not ambient, with particles and HUD icon shown; addEffect may still refuse it, for
        // example on immune mobs.
        living.addEffect(new MobEffectInstance(
                MobEffects.POISON, POISON_DURATION, POISON_AMPLIFIER,
                false,  // ambient
                true,   // visible
                true    // showIcon
        ));
    }
}
