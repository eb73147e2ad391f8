/*
 * Checks that a witch throws a healing splash potion at a hurt ally: each case spawns mobs, runs
 * one level tick and looks for thrown potions among the level's entities. The cases cover the
 * potion's owner, effect and direction, an ally at sixty percent health, two hurt allies, and a
 * witch already using an item.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import org.junit.jupiter.api.Test;

class WitchTest {

    /**
     * Filters a copy of the level's entities, so only potions still in the level after the tick
     * are seen.
     */
    private static List<ThrownPotion> potions(ServerLevel level) {
        return level.getAllEntities().stream().filter(ThrownPotion.class::isInstance).map(ThrownPotion.class::cast).toList();
    }

    @Test
    void aWitchThrowsASplashOfInstantHealthIIAtAHurtAlly() {
        ServerLevel level = new ServerLevel();
        PathfinderMob pillager = Game.spawn(level, EntityType.PILLAGER, 5);
        pillager.setHealth(10.0F);
        Witch witch = Game.spawn(level, EntityType.WITCH, 0);

        Game.tick(level, 1);
        List<ThrownPotion> thrown = potions(level);
        assertEquals(1, thrown.size());
        ThrownPotion potion = thrown.get(0);
        assertEquals(witch, potion.getOwner());
        // The heal is a custom effect at index 0; amplifier 1 is level II, as amplifiers count
        // from zero.
        MobEffectInstance heal = potion.getItem().get(DataComponents.POTION_CONTENTS).customEffects().get(0);
        assertEquals(MobEffects.HEAL, heal.getEffect());
        assertEquals(1, heal.getAmplifier());
        // The witch is spawned at 0 and the pillager at 5, so a positive x motion means the throw
        // is aimed at the pillager.
        assertTrue(potion.getDeltaMovement().x() > 0, "thrown toward the pillager");
    }

    @Test
    void anAllyAtSixtyPercentIsNotHealed() {
        ServerLevel level = new ServerLevel();
        PathfinderMob ravager = Game.spawn(level, EntityType.RAVAGER, 5);
        // 60 out of a ravager's vanilla maximum of 100 is the sixty percent in the test name.
        ravager.setHealth(60.0F);
        Game.spawn(level, EntityType.WITCH, 0);

        Game.tick(level, 1);
        assertEquals(List.of(), potions(level));
    }

    @Test
    void oneCheckThrowsOnePotionAtTheFirstHurtAllyAndADrinkingWitchThrowsNone() {
        ServerLevel level = new ServerLevel();
        Game.spawn(level, EntityType.VINDICATOR, 5).setHealth(5.0F);
        // The evoker is just as hurt but sits at -5, so the sign of the throw's x motion tells
        // which ally was picked.
        Game.spawn(level, EntityType.EVOKER, -5).setHealth(5.0F);
        Game.spawn(level, EntityType.WITCH, 0);
        Game.tick(level, 1);
        List<ThrownPotion> thrown = potions(level);
        assertEquals(1, thrown.size());
        assertTrue(thrown.get(0).getDeltaMovement().x() > 0, "thrown toward the vindicator, the first found");

        ServerLevel other = new ServerLevel();
        Game.spawn(other, EntityType.VINDICATOR, 5).setHealth(5.0F);
        // A new level, with a witch marked as using an item, shows that the same hurt vindicator
        // then gets no potion.
        Game.spawn(other, EntityType.WITCH, 0).setUsingItem(true);
        Game.tick(other, 1);
        assertEquals(List.of(), potions(other));
    }
}
