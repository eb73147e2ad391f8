/*
 * Makes red mooshrooms turn on whatever hurts them and lets sheared mooshrooms regrow their
 * mushrooms. onHurt puts the cow into an aggressive state, stored on the cow through
 * IShearableMushroomCow, and strips its panic goals. onTick then advances regrowth and aggression
 * every tick from that same stored state. While aggressive with a live player target, the cow
 * chases and strikes that player with a cooldown between hits. When the aggression timer runs out,
 * the state is cleared and a panic goal is put back.
 */
package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.mixin.MobAccessor;
import com.quamebex.hostileharmony.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class MooshroomEvents {

    /**
     * Ticks to wait after a strike lands; because the countdown runs before the attack check,
     * consecutive strikes come 21 ticks apart.
     */
    private static final int ATTACK_COOLDOWN = 20;

    public static void onHurt(MushroomCow cow, DamageSource source) {
        // State changes happen only on the server; client-side copies return at once.
        if (cow.level().isClientSide()) return;

        if (cow.getVariant() == MushroomCow.MushroomType.RED && Services.CONFIG.redMooshroomsAggressive()) {
            // Only damage from a living entity triggers aggression; a non-player attacker still
            // restarts the timer but sets no new target.
            if (source.getEntity() instanceof LivingEntity attacker) {
                IShearableMushroomCow shearable = (IShearableMushroomCow) cow;
                shearable.mooshroomsarentcows$setAggressive(true);
                shearable.mooshroomsarentcows$setAggressiveTimer(Services.CONFIG.aggressiveDuration());
                if (attacker instanceof Player player) {
                    shearable.mooshroomsarentcows$setTargetUuid(player.getUUID());
                }
                // Panic goals are removed so the cow does not flee while aggressive; restorePanic
                // adds one back when the aggression ends.
                suppressPanic(cow);
            }
        }
    }

    private static void suppressPanic(MushroomCow cow) {
        GoalSelector goalSelector = ((MobAccessor) cow).hostileharmony$getGoalSelector();
        goalSelector.removeAllGoals(g -> g instanceof PanicGoal);
    }

    /**
     * Adds a priority-1 PanicGoal at speed 2.0 only when none exists, so repeated expiries never
     * stack panic goals.
     */
    private static void restorePanic(MushroomCow cow) {
        GoalSelector goalSelector = ((MobAccessor) cow).hostileharmony$getGoalSelector();
        boolean hasPanic = goalSelector.getAvailableGoals().stream()
            .anyMatch(wg -> wg.getGoal() instanceof PanicGoal);
        if (!hasPanic) {
            goalSelector.addGoal(1, new PanicGoal(cow, 2.0));
        }
    }

    public static void onTick(MushroomCow cow) {
        if (cow.level().isClientSide()) return;

        IShearableMushroomCow shearable = (IShearableMushroomCow) cow;
        handleMushroomRegrowth(cow, shearable);
        handleAggression(cow, shearable);
    }

    private static void handleMushroomRegrowth(MushroomCow cow, IShearableMushroomCow shearable) {
        if (!shearable.mooshroomsarentcows$isSheared()) return;

        if (Services.CONFIG.requireMyceliumForRegrowth()) {
            // Each tick has a 5-in-1000 chance to try, about once per 200 ticks on average. The
            // try succeeds only if the block below is mycelium, which then turns to dirt.
            if (cow.getRandom().nextInt(1000) < 5) {
                Level level = cow.level();
                BlockPos below = cow.blockPosition().below();
                // Eat the mycelium underneath (turning it to dirt) to regrow the mushrooms
                if (level.getBlockState(below).is(Blocks.MYCELIUM)) {
                    level.levelEvent(2001, below, Block.getId(Blocks.MYCELIUM.defaultBlockState()));
                    level.setBlock(below, Blocks.DIRT.defaultBlockState(), 2);
                    shearable.mooshroomsarentcows$setSheared(false);
                    level.playSound(null, cow, SoundEvents.MOOSHROOM_EAT, SoundSource.NEUTRAL, 1.0F, 1.0F);
                }
            }
        } else {
            // Counts down one per tick and unshears at zero: a timer of 3 goes 2, 1, 0 and the
            // mushrooms regrow on the fourth tick.
            int timer = shearable.mooshroomsarentcows$getRegrowTimer();
            if (timer > 0) {
                shearable.mooshroomsarentcows$setRegrowTimer(timer - 1);
            } else {
                shearable.mooshroomsarentcows$setSheared(false);
                cow.level().playSound(null, cow, SoundEvents.MOOSHROOM_EAT, SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
        }
    }

    private static void handleAggression(MushroomCow cow, IShearableMushroomCow shearable) {
        if (!Services.CONFIG.redMooshroomsAggressive()) return;
        if (!shearable.mooshroomsarentcows$isAggressive()) return;

        // attackCooldown keeps the value read before decrementing, so a strike needs the cooldown
        // to have been zero at the start of this tick.
        int attackCooldown = shearable.mooshroomsarentcows$getAttackCooldown();
        if (attackCooldown > 0) {
            shearable.mooshroomsarentcows$setAttackCooldown(attackCooldown - 1);
        }

        int timer = shearable.mooshroomsarentcows$getAggressiveTimer();
        if (timer > 0) {
            shearable.mooshroomsarentcows$setAggressiveTimer(timer - 1);

            // The cow chases only a living player within 16 blocks, re-issuing moveTo every tick
            // at speed 1.5; a strike needs the player within 2 blocks.
            if (shearable.mooshroomsarentcows$getTargetUuid() != null) {
                Player target = cow.level().getPlayerByUUID(shearable.mooshroomsarentcows$getTargetUuid());
                if (target != null && target.isAlive()) {
                    float dist = cow.distanceTo(target);
                    if (dist < 16.0F) {
                        cow.getNavigation().moveTo(target, 1.5D);
                        if (dist < 2.0D && attackCooldown <= 0) {
                            // Damage, plus optional poison and nausea, come from config; nausea
                            // always uses amplifier 0.
                            target.hurt(cow.damageSources().mobAttack(cow),
                                (float) Services.CONFIG.aggressiveDamage());
                            if (Services.CONFIG.aggressiveAppliesPoison()) {
                                target.addEffect(new MobEffectInstance(MobEffects.POISON,
                                    Services.CONFIG.poisonDuration(), Services.CONFIG.poisonAmplifier()));
                            }
                            if (Services.CONFIG.aggressiveAppliesNausea()) {
                                target.addEffect(new MobEffectInstance(MobEffects.CONFUSION,
                                    Services.CONFIG.nauseaDuration(), 0));
                            }
                            shearable.mooshroomsarentcows$setAttackCooldown(ATTACK_COOLDOWN);
                        }
                    }
                }
            }
        } else {
            // Expiry resets every aggression field and stops pathing, so the cow does not keep
            // walking toward its last target.
            shearable.mooshroomsarentcows$setAggressive(false);
            shearable.mooshroomsarentcows$setTargetUuid(null);
            shearable.mooshroomsarentcows$setAttackCooldown(0);
            cow.getNavigation().stop();
            restorePanic(cow);
        }
    }
}
