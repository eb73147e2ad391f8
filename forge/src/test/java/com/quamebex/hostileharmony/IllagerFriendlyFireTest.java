/*
 * Checks that damage between illagers is refused while damage across groups goes through. It uses
 * direct melee hits and an arrow whose cause is a pillager.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import org.junit.jupiter.api.Test;

class IllagerFriendlyFireTest {

    @Test
    void illagersCantHurtIllagersButOthersCanAndCanBeHurt() {
        ServerLevel level = new ServerLevel();
        PathfinderMob pillager = Game.spawn(level, EntityType.PILLAGER, 0);
        PathfinderMob vindicator = Game.spawn(level, EntityType.VINDICATOR, 2);
        PathfinderMob zombie = Game.spawn(level, EntityType.ZOMBIE, 4);

        // hurt returns false when the damage is cancelled; the health checks below confirm that
        // nothing was taken.
        assertFalse(pillager.hurt(pillager.damageSources().mobAttack(vindicator), 5.0F));
        assertFalse(vindicator.hurt(new DamageSource(DamageTypes.ARROW, pillager), 5.0F), "a crossbow bolt counts as its shooter");
        // Both illagers keep 24 health, their value before the two refused hits.
        assertEquals(24.0F, pillager.getHealth());
        assertEquals(24.0F, vindicator.getHealth());

        assertTrue(pillager.hurt(pillager.damageSources().mobAttack(zombie), 5.0F));
        assertTrue(zombie.hurt(zombie.damageSources().mobAttack(pillager), 5.0F));
        // Only the zombie's 5-point hit landed on the pillager: 24 minus 5 is 19.
        assertEquals(19.0F, pillager.getHealth());
    }
}
