/*
 * Checks the red mooshroom's anger. Hurt by a living attacker, it turns aggressive, loses its
 * panic goal, chases and poisons the player, and calms once its timer runs out. Brown mooshrooms,
 * and harm with no living cause, leave it calm, and its hits are spaced by a cooldown.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.hostileharmony.config.ForgeConfig;
import com.quamebex.hostileharmony.mixin.MobAccessor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class MooshroomAggressionTest {

    private static boolean panics(MushroomCow cow) {
        return Game.goals(((MobAccessor) cow).hostileharmony$getGoalSelector()).stream().anyMatch(PanicGoal.class::isInstance);
    }

    private static boolean aggressive(MushroomCow cow) {
        return ((IShearableMushroomCow) cow).mooshroomsarentcows$isAggressive();
    }

    @Test
    void aHurtRedMooshroomChasesAndPoisonsThePlayerThenCalmsDown() throws Exception {
        // Aggression is set to 100 ticks for this body and put back afterwards.
        Game.with(ForgeConfig.AGGRESSIVE_DURATION, 100, () -> {
            ServerLevel level = new ServerLevel();
            Player player = Game.spawn(level, EntityType.PLAYER, 5);
            MushroomCow cow = Game.spawn(level, EntityType.MOOSHROOM, 0);
            cow.hurt(cow.damageSources().mobAttack(player), 1.0F);
            assertTrue(aggressive(cow));
            assertFalse(panics(cow));

            // Ticks until the first hit lands, capped at 40, so a cow that never reaches the
            // player fails the assertions instead of looping on.
            for (int tick = 0; tick < 40 && player.getHealth() == 20.0F; tick++) level.tick();
            // One hit costs 3 health, 20 down to 17, and adds poison for 100 ticks and confusion
            // for 140.
            assertEquals(17.0F, player.getHealth());
            assertEquals(100, player.getEffect(MobEffects.POISON).getDuration());
            assertEquals(140, player.getEffect(MobEffects.CONFUSION).getDuration());

            // After 100 more ticks the timer has run out: aggression, the saved target and the
            // missing panic goal are all reset.
            Game.tick(level, 100);
            assertFalse(aggressive(cow));
            assertNull(((IShearableMushroomCow) cow).mooshroomsarentcows$getTargetUuid());
            assertTrue(panics(cow));
        });
    }

    @Test
    void brownMooshroomsAndHarmWithoutALivingCauseLeaveAMooshroomCalm() {
        ServerLevel level = new ServerLevel();
        Player player = Game.spawn(level, EntityType.PLAYER, 5);
        MushroomCow brown = Game.spawn(level, EntityType.MOOSHROOM, 0);
        // The variant is set before the hit, so the hit lands on a brown cow.
        brown.setVariant(MushroomCow.MushroomType.BROWN);
        brown.hurt(brown.damageSources().mobAttack(player), 1.0F);
        MushroomCow red = Game.spawn(level, EntityType.MOOSHROOM, 10);
        // Fall damage with a null cause has no living attacker to chase.
        red.hurt(new DamageSource(DamageTypes.FALL, null), 1.0F);

        assertFalse(aggressive(brown));
        assertTrue(panics(brown));
        assertFalse(aggressive(red));
    }

    @Test
    void anAggressiveMooshroomWaitsOutItsCooldownBetweenHits() {
        ServerLevel level = new ServerLevel();
        // The player stands one block away, so the cow reaches it on the first tick.
        Player player = Game.spawn(level, EntityType.PLAYER, 1);
        MushroomCow cow = Game.spawn(level, EntityType.MOOSHROOM, 0);
        cow.hurt(cow.damageSources().mobAttack(player), 1.0F);

        Game.tick(level, 60);
        // Three hits in 60 ticks, 21 ticks apart at 3 each, leave 20 - 9 = 11.
        assertEquals(20.0F - 3 * 3.0F, player.getHealth(), "hits at ticks 1, 22 and 43");
    }
}
