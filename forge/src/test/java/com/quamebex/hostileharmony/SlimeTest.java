/*
 * Checks slime behaviour. Slimes hunt other mobs but not magma cubes, pick the player first, eat
 * nearby food items, ignore arrows and poison, and even size 1 hurts. Items still on pickup delay,
 * and items that are not food, are left. Growth by eating is gated by a setting and capped at size
 * 4. Other damage and effects still apply, and larger slimes hit for their size and jump sooner.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.hostileharmony.config.ForgeConfig;

import java.util.stream.IntStream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class SlimeTest {

    /**
     * Drops a one-item stack at x on the y=0 line and adds it to the level.
     */
    private static ItemEntity drop(ServerLevel level, Item item, double x) {
        ItemEntity drop = new ItemEntity(level, x, 0, 0, new ItemStack(item));
        level.addFreshEntity(drop);
        return drop;
    }

    @Test
    void slimesGoForPlayersFirstEatFoodShrugOffArrowsAndPoisonAndEvenTinyOnesHurt() {
        ServerLevel level = new ServerLevel();
        // The chicken stands closer to the slime than the player does, yet the player becomes the
        // target.
        PathfinderMob chicken = Game.spawn(level, EntityType.CHICKEN, -0.4);
        MagmaCube magmaCube = Game.spawn(level, EntityType.MAGMA_CUBE, -3);
        Player player = Game.spawn(level, EntityType.PLAYER, 0.5);
        PathfinderMob skeleton = Game.spawn(level, EntityType.SKELETON, 10);
        // The bread sits on the slime's spot, so a single tick is enough to eat it.
        ItemEntity bread = drop(level, Items.BREAD, 0);
        Slime slime = Game.spawn(level, EntityType.SLIME, 0);

        assertTrue(Game.hunts(slime, chicken));
        assertFalse(Game.hunts(slime, magmaCube));
        Game.tick(level, 1);
        assertEquals(player, slime.getTarget());
        assertTrue(bread.isRemoved());
        assertEquals(19.0F, player.getHealth(), "a size 1 slime hits for 1");

        // An arrow from a skeleton is refused, and a poison effect is rejected.
        assertFalse(slime.hurt(new DamageSource(DamageTypes.ARROW, skeleton), 1.0F));
        assertFalse(slime.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0)));
        assertTrue(slime.isAlive());
    }

    @Test
    void itemsStillOnPickupDelayAndItemsThatAreNotFoodAreLeft() {
        ServerLevel level = new ServerLevel();
        ItemEntity bread = drop(level, Items.BREAD, 0);
        // A 40-tick pickup delay protects the bread through this single tick.
        bread.setPickUpDelay(40);
        // The red mushroom is not food, so it stays.
        ItemEntity mushroom = drop(level, Items.RED_MUSHROOM, 0);
        Game.spawn(level, EntityType.SLIME, 0);

        Game.tick(level, 1);
        assertFalse(bread.isRemoved());
        assertFalse(mushroom.isRemoved());
    }

    @Test
    void eatingGrowsASlimeOnlyWhenEnabledAndNoBiggerThanFour() throws Exception {
        ServerLevel level = new ServerLevel();
        drop(level, Items.BREAD, 0);
        Slime slime = Game.spawn(level, EntityType.SLIME, 0);
        // The second argument resets health to the maximum for the new size.
        slime.setSize(2, true);
        // With growth off by default, eating leaves the size at 2.
        Game.tick(level, 1);
        assertEquals(2, slime.getSize());

        Game.with(ForgeConfig.SLIME_GROWS_ON_ITEM_CONSUMPTION, true, () -> {
            ServerLevel feast = new ServerLevel();
            drop(feast, Items.BREAD, 0);
            drop(feast, Items.BREAD, 0);
            Slime hungry = Game.spawn(feast, EntityType.SLIME, 0);
            // Two breads from size 3 would reach 5 without the cap, but the slime stops at 4.
            hungry.setSize(3, true);
            Game.tick(feast, 1);
            assertEquals(4, hungry.getSize());
        });
    }

    @Test
    void slimesTakeOtherHarmAndEffects() {
        ServerLevel level = new ServerLevel();
        PathfinderMob zombie = Game.spawn(level, EntityType.ZOMBIE, 5);
        Slime slime = Game.spawn(level, EntityType.SLIME, 0);
        // Size 2 gives 4 health, which the 1-point melee hit below lowers to 3.
        slime.setSize(2, true);

        // Projectile damage is refused from any shooter, not only arrows from skeletons.
        assertFalse(slime.hurt(new DamageSource(DamageTypes.MOB_PROJECTILE, zombie), 1.0F));
        assertTrue(slime.hurt(zombie.damageSources().mobAttack(zombie), 1.0F));
        assertEquals(3.0F, slime.getHealth());
        assertTrue(slime.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0)));
    }

    @Test
    void fearlessSlimesHitForTheirSizeAndJumpSooner() {
        ServerLevel level = new ServerLevel();
        Player player = Game.spawn(level, EntityType.PLAYER, 0.5);
        Slime slime = Game.spawn(level, EntityType.SLIME, 0);
        // A size 3 slime hits for 3, so one tick takes the player from 20 to 17.
        slime.setSize(3, true);

        Game.tick(level, 1);
        assertEquals(17.0F, player.getHealth());
        // Sampled 200 times, every jump delay falls between 5 inclusive and 15 exclusive.
        assertTrue(IntStream.range(0, 200).map(i -> slime.getJumpDelay()).allMatch(delay -> delay >= 5 && delay < 15));
    }
}
