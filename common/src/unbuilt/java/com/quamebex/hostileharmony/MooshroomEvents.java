package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Server-side handlers for mooshroom state. Every cow passed in must implement
 * IShearableMushroomCow.
 */
public class MooshroomEvents {

    // Ticks between melee hits
    private static final int ATTACK_COOLDOWN = 20;

    /**
     * Called when a mushroom cow is hurt. A red Mooshroom hurt by a living entity
     * turns aggressive for {@link Services#CONFIG}.aggressiveDuration() ticks and,
     * if the attacker is a player, targets that player.
     */
    public static void onHurt(MushroomCow cow, DamageSource source) {
        // State changes only on the server; client copies are not updated here.
        if (cow.level().isClientSide()) return;

        if (cow.getVariant() != MushroomCow.MushroomType.RED) return;
        if (!Services.CONFIG.redMooshroomsAggressive()) return;
        // Any living attacker makes the cow aggressive, but only a Player becomes the target. A
        // non-player hit keeps whatever target UUID was already stored.
        if (!(source.getEntity() instanceof LivingEntity attacker)) return;

        IShearableMushroomCow shearable = (IShearableMushroomCow) cow;

        shearable.mooshroomsarentcows$setAggressive(true);
        // Each hit resets the timer to the full duration rather than adding to it.
        shearable.mooshroomsarentcows$setAggressiveTimer(Services.CONFIG.aggressiveDuration());
        if (attacker instanceof Player p) shearable.mooshroomsarentcows$setTargetUuid(p.getUUID());
    }

    /**
     * Called every tick for mushroom cows.
     *
     * <p>Handles:
     * <ul>
     *   <li>Mushroom regrowth for sheared mooshrooms (mycelium or timer mode)</li>
     *   <li>Aggressive tracking — chases and damages the target player</li>
     * </ul>
     */
    public static void onTick(MushroomCow cow) {
        if (cow.level().isClientSide()) return;

        IShearableMushroomCow shearable = (IShearableMushroomCow) cow;

        // Regrowth runs before aggression each tick. The two share no state, so their order has no
        // effect.
        handleMushroomRegrowth(cow, shearable);
        handleAggression(cow, shearable);
    }

    // ===== PRIVATE HELPERS =====
    private static void handleMushroomRegrowth(MushroomCow cow, IShearableMushroomCow shearable) {
        if (!shearable.mooshroomsarentcows$isSheared()) return;

        if (Services.CONFIG.requireMyceliumForRegrowth()) {
            // Mycelium mode: 0.5% chance per tick to regrow when standing on mycelium,
            // which turns the mycelium into dirt.
            if (cow.getRandom().nextInt(1000) < 5) {
                Level level = cow.level();
                BlockPos below = cow.blockPosition().below();
                // Only the block directly below counts. On mycelium, a 5-in-1000 roll per tick
                // means about 200 ticks on average before regrowth.
                if (level.getBlockState(below).is(Blocks.MYCELIUM)) {
                    // The effect is sent before the block changes, so it carries the mycelium
                    // state id.
                    level.levelEvent(2001, below, Block.getId(Blocks.MYCELIUM.defaultBlockState()));
                    // Flag 2 sends the change to clients without triggering neighbour block
                    // updates.
                    level.setBlock(below, Blocks.DIRT.defaultBlockState(), 2);
                    shearable.mooshroomsarentcows$setSheared(false);
                    level.playSound(null, cow, SoundEvents.MOOSHROOM_EAT, SoundSource.NEUTRAL, 1.0f, 1.0f);
                }
            }
        } else {
            // Timer mode: count down each tick, regrow when it hits 0.
            int timer = shearable.mooshroomsarentcows$getRegrowTimer();
            // A timer of N regrows after N+1 ticks: N decrements, then one tick in the zero
            // branch.
            if (timer > 0) {
                shearable.mooshroomsarentcows$setRegrowTimer(timer - 1);
            } else {
                shearable.mooshroomsarentcows$setSheared(false);
                cow.level().playSound(null, cow, SoundEvents.MOOSHROOM_EAT, SoundSource.NEUTRAL, 1.0f, 1.0f);
            }
        }
    }

    /**
     * Ticks the aggression countdown and drives chase + attack steering.
     * When the timer expires the cow gives up.
     */
    private static void handleAggression(MushroomCow cow, IShearableMushroomCow shearable) {
        // Turning the config off freezes aggression state instead of clearing it; the timers stop
        // counting down.
        if (!Services.CONFIG.redMooshroomsAggressive()) return;
        if (!shearable.mooshroomsarentcows$isAggressive()) return;

        // The cooldown is read before it is decremented, and the attack check uses that old value.
        // With ATTACK_COOLDOWN 20, hits land every 21 ticks.
        int attackCooldown = shearable.mooshroomsarentcows$getAttackCooldown();
        if (attackCooldown > 0) {
            shearable.mooshroomsarentcows$setAttackCooldown(attackCooldown - 1);
        }

        int timer = shearable.mooshroomsarentcows$getAggressiveTimer();
        if (timer > 0) {
            shearable.mooshroomsarentcows$setAggressiveTimer(timer - 1);

            // Without a player target, the cow stays aggressive until the timer expires but never
            // moves or attacks.
            if (shearable.mooshroomsarentcows$getTargetUuid() != null) {
                Player target = cow.level().getPlayerByUUID(shearable.mooshroomsarentcows$getTargetUuid());
                // A target that is missing, dead or beyond 16 blocks is skipped but kept. The
                // chase resumes if the player returns before the timer ends.
                if (target != null && target.isAlive() && cow.distanceTo(target) < 16.0f) {
                    cow.getNavigation().moveTo(target, 1.5);

                    // Melee damage when in range and cooled down
                    if (cow.distanceTo(target) < 2.0 && attackCooldown <= 0) {
                        // Using mobAttack credits the damage to the cow.
                        target.hurt(cow.damageSources().mobAttack(cow), (float) Services.CONFIG.aggressiveDamage());
                        // --- Aggressive mushroom poison effect ---
                        if (Services.CONFIG.aggressiveAppliesPoison()) {
                            target.addEffect(new MobEffectInstance(
                                    MobEffects.POISON,
                                    Services.CONFIG.poisonDuration(),
                                    Services.CONFIG.poisonAmplifier()));
                        }
                        // --- Nausea on melee hit ---
                        if (Services.CONFIG.aggressiveAppliesNausea()) {
                            // Nausea always uses amplifier 0; only its duration is configurable.
                            target.addEffect(new MobEffectInstance(
                                    MobEffects.CONFUSION,
                                    Services.CONFIG.nauseaDuration(),
                                    0));
                        }
                        shearable.mooshroomsarentcows$setAttackCooldown(ATTACK_COOLDOWN);
                    }
                }
            }
        } else {
            // Timer expired — give up the chase
            shearable.mooshroomsarentcows$setAggressive(false);
            // Clearing the target and the cooldown means the next hurt event starts fresh.
            shearable.mooshroomsarentcows$setTargetUuid(null);
            shearable.mooshroomsarentcows$setAttackCooldown(0);
            cow.getNavigation().stop();
        }
    }
}
