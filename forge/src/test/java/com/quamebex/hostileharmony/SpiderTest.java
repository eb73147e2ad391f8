/*
 * Checks spider behaviour through the Game helpers: which mobs a spider hunts, including extra
 * prey named in the config, which mobs flee it or hunt it, and the poison a landed bite adds.
 * Game.with runs a test body with one config entry set to the given list. The last test runs
 * without it and covers bites that must not poison.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.hostileharmony.config.ForgeConfig;
import com.quamebex.hostileharmony.mixin.MobAccessor;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

class SpiderTest {

    @Test
    void spidersHuntPreyAndExtraPreyPreyFleesAndSpiderBitesPoison() throws Exception {
        // The golem is the one listed id, so the hunts check on it tests that a configured extra
        // prey is read and turned into a target goal.
        Game.with(ForgeConfig.SPIDER_EXTRA_PREY, List.of("minecraft:iron_golem"), () -> {
            ServerLevel level = new ServerLevel();
            PathfinderMob chicken = Game.spawn(level, EntityType.CHICKEN, 6);
            Villager villager = Game.spawn(level, EntityType.VILLAGER, -6);
            PathfinderMob golem = Game.spawn(level, EntityType.IRON_GOLEM, 12);
            PathfinderMob wolf = Game.spawn(level, EntityType.WOLF, 20);
            PathfinderMob pillager = Game.spawn(level, EntityType.PILLAGER, 30);
            Spider spider = Game.spawn(level, EntityType.SPIDER, 0);

            assertTrue(Game.hunts(spider, chicken));
            assertTrue(Game.hunts(spider, golem));
            // The villager is not prey yet still flees, so fleeing a spider does not depend on
            // being hunted by it.
            assertFalse(Game.hunts(spider, villager));
            assertTrue(Game.flees(chicken, spider));
            assertTrue(Game.flees(villager, spider));
            assertTrue(Game.hunts(wolf, spider));
            assertTrue(Game.hunts(pillager, spider));

            assertTrue(spider.doHurtTarget(chicken));
            MobEffectInstance poison = chicken.getEffect(MobEffects.POISON);
            assertEquals(100, poison.getDuration());
            assertEquals(0, poison.getAmplifier());
        });
    }

    @Test
    void malformedOrUnknownExtraPreyIsSkipped() throws Exception {
        // "Not An Id" breaks the id rules with upper case and spaces, and "minecraft:unicorn" is
        // well formed but unregistered; both must be skipped without an exception stopping the
        // spider from spawning.
        Game.with(ForgeConfig.SPIDER_EXTRA_PREY, List.of("Not An Id", "minecraft:unicorn"), () -> {
            ServerLevel level = new ServerLevel();
            PathfinderMob pig = Game.spawn(level, EntityType.PIG, 3);
            // Of the target goals reached through the accessor's target selector, only those able
            // to target the pig are counted; a count of one is the default prey goal alone.
            Spider spider = Game.spawn(level, EntityType.SPIDER, 0);
            // the pig is default prey; an unknown id, which the registry resolves to the pig, adds no second goal
            assertEquals(1, Game.goals(((MobAccessor) spider).hostileharmony$getTargetSelector()).stream()
                    .filter(goal -> goal instanceof NearestAttackableTargetGoal<?> attack && attack.canTarget(pig)).count());
        });
    }

    @Test
    void onlyALandedBiteOfAPlainSpiderOnPoisonablePreyPoisons() {
        ServerLevel level = new ServerLevel();
        PathfinderMob chicken = Game.spawn(level, EntityType.CHICKEN, 1);
        PathfinderMob zombie = Game.spawn(level, EntityType.ZOMBIE, 2);
        PathfinderMob deadRabbit = Game.spawn(level, EntityType.RABBIT, 3);
        // Health 0 leaves the rabbit dead, so the bite does not land and no poison may follow it.
        deadRabbit.setHealth(0);
        CaveSpider caveSpider = Game.spawn(level, EntityType.CAVE_SPIDER, 0);
        Spider spider = Game.spawn(level, EntityType.SPIDER, 0);

        assertTrue(caveSpider.doHurtTarget(chicken));
        assertNull(chicken.getEffect(MobEffects.POISON), "cave spiders keep their own poison");
        assertTrue(spider.doHurtTarget(zombie));
        assertNull(zombie.getEffect(MobEffects.POISON), "zombies are not poisonable");
        assertFalse(spider.doHurtTarget(deadRabbit));
        assertNull(deadRabbit.getEffect(MobEffects.POISON));
    }
}
