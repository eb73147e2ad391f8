/*
 * Spawns several mob types in one level and checks the goals and health each gets on joining. It
 * covers who flees the warden and enderman, who hunts whom, and the lowered skeleton health. The
 * checks read goal lists directly, so no tick is run.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

class JoinBehavioursTest {

    @Test
    void mobsJoiningTheLevelGetTheirGoalsAndSkeletonsTheirHealth() {
        ServerLevel level = new ServerLevel();
        Warden warden = Game.spawn(level, EntityType.WARDEN, 40);
        EnderMan enderman = Game.spawn(level, EntityType.ENDERMAN, 30);
        Slime slime = Game.spawn(level, EntityType.SLIME, 20);
        Villager villager = Game.spawn(level, EntityType.VILLAGER, 0);
        PathfinderMob zombie = Game.spawn(level, EntityType.ZOMBIE, 2);
        PathfinderMob skeleton = Game.spawn(level, EntityType.SKELETON, 4);
        PathfinderMob witherSkeleton = Game.spawn(level, EntityType.WITHER_SKELETON, 6);
        PathfinderMob pillager = Game.spawn(level, EntityType.PILLAGER, 8);
        PathfinderMob creeper = Game.spawn(level, EntityType.CREEPER, 10);
        PathfinderMob golem = Game.spawn(level, EntityType.IRON_GOLEM, 12);

        assertTrue(Game.flees(villager, warden));
        assertTrue(Game.flees(villager, enderman));
        assertTrue(Game.flees(pillager, warden));
        assertFalse(Game.flees(zombie, warden), "the undead don't flee the warden");
        // A warden gets no goal to flee its own kind.
        assertFalse(Game.flees(warden, warden));

        assertTrue(Game.hunts(zombie, slime));
        assertTrue(Game.hunts(skeleton, slime));
        // Pillagers and zombies hunt each other, both ways round.
        assertTrue(Game.hunts(pillager, zombie));
        assertTrue(Game.hunts(zombie, pillager));
        assertTrue(Game.hunts(creeper, villager));
        assertTrue(Game.hunts(golem, creeper));

        // Both max and current health are 6, so joining lowers the health itself and not only the
        // cap. Wither skeletons get 8, and zombies keep 20.
        assertEquals(6.0F, skeleton.getMaxHealth());
        assertEquals(6.0F, skeleton.getHealth());
        assertEquals(8.0F, witherSkeleton.getMaxHealth());
        assertEquals(20.0F, zombie.getMaxHealth());
    }
}
