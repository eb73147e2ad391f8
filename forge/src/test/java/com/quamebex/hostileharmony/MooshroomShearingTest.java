/*
 * Checks mooshroom shearing. The cow survives, drops five red mushrooms, and keeps its sheared and
 * anger state through a save and load. In the default mode it regrows by eating the mycelium under
 * it, which turns that block to dirt. In timer mode it regrows after the configured ticks and
 * leaves the mycelium alone. A second shear does nothing.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.hostileharmony.config.ForgeConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MooshroomShearingTest {
    /**
     * The block under a mob standing at y=0, where the mycelium is placed.
     */
    private static final BlockPos BELOW = new BlockPos(0, -1, 0);

    private static List<ItemEntity> drops(ServerLevel level) {
        // Only item entities are kept, so the cow and the player are not counted as drops.
        return level.getAllEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    private static boolean sheared(MushroomCow cow) {
        return ((IShearableMushroomCow) cow).mooshroomsarentcows$isSheared();
    }

    @Test
    void shearingKeepsTheMooshroomDropsFiveMushroomsIsSavedAndRegrowsByEatingMycelium() {
        ServerLevel level = new ServerLevel();
        // Flag 2 is the block update flag that sends the change to clients.
        level.setBlock(BELOW, Blocks.MYCELIUM.defaultBlockState(), 2);
        Player player = Game.spawn(level, EntityType.PLAYER, 30);
        // x=0.5 puts the cow over the middle of the block at the origin, so BELOW is the block
        // under it.
        MushroomCow cow = Game.spawn(level, EntityType.MOOSHROOM, 0.5);
        // Hurting first makes the cow aggressive, so the saved tag has a target and timer to
        // carry.
        cow.hurt(cow.damageSources().mobAttack(player), 1.0F);

        cow.shear(SoundSource.PLAYERS);
        assertTrue(cow.isAlive());
        assertFalse(cow.readyForShearing());
        assertEquals(5, drops(level).size());
        assertTrue(drops(level).stream().allMatch(drop -> drop.getItem().getItem() == Items.RED_MUSHROOM));

        // A new cow loaded from the sheared cow's saved tag must match its sheared flag, anger,
        // target and timer.
        MushroomCow loaded = EntityType.MOOSHROOM.create(level);
        loaded.load(cow.saveWithoutId(new CompoundTag()));
        IShearableMushroomCow state = (IShearableMushroomCow) loaded;
        assertTrue(state.mooshroomsarentcows$isSheared());
        assertTrue(state.mooshroomsarentcows$isAggressive());
        assertEquals(player.getUUID(), state.mooshroomsarentcows$getTargetUuid());
        assertEquals(((IShearableMushroomCow) cow).mooshroomsarentcows$getAggressiveTimer(), state.mooshroomsarentcows$getAggressiveTimer());

        // Ticks until regrowth, capped at 5000; eating the mycelium is what turns it into dirt.
        for (int tick = 0; tick < 5000 && sheared(cow); tick++) level.tick();
        assertFalse(sheared(cow));
        assertTrue(level.getBlockState(BELOW).is(Blocks.DIRT));
    }

    @Test
    void withoutMyceliumOnlyTheTimerModeRegrows() throws Exception {
        ServerLevel level = new ServerLevel();
        MushroomCow cow = Game.spawn(level, EntityType.MOOSHROOM, 0.5);
        cow.shear(SoundSource.PLAYERS);
        // Without mycelium below, 2000 ticks in the default mode still leave the cow sheared.
        Game.tick(level, 2000);
        assertTrue(sheared(cow));

        // Mycelium is no longer required and regrowth is timed at 100 ticks; both settings are put
        // back after the body, inner one first.
        Game.with(ForgeConfig.REQUIRE_MYCELIUM_FOR_REGROWTH, false, () -> Game.with(ForgeConfig.TIMER_REGROWTH_TICKS, 100, () -> {
            ServerLevel timed = new ServerLevel();
            timed.setBlock(BELOW, Blocks.MYCELIUM.defaultBlockState(), 2);
            MushroomCow waiting = Game.spawn(timed, EntityType.MOOSHROOM, 0.5);
            waiting.shear(SoundSource.PLAYERS);
            // At exactly 100 ticks the cow is still sheared. It regrows on tick 101 and leaves the
            // mycelium as it was.
            Game.tick(timed, 100);
            assertTrue(sheared(waiting));
            Game.tick(timed, 1);
            assertFalse(sheared(waiting));
            assertTrue(timed.getBlockState(BELOW).is(Blocks.MYCELIUM));
        }));
    }

    @Test
    void shearingAShearedMooshroomDoesNothing() {
        ServerLevel level = new ServerLevel();
        MushroomCow cow = Game.spawn(level, EntityType.MOOSHROOM, 0.5);
        cow.shear(SoundSource.PLAYERS);
        // A second shear leaves the cow alive and the drop count at five.
        cow.shear(SoundSource.PLAYERS);
        assertTrue(cow.isAlive());
        assertEquals(5, drops(level).size());
    }
}
