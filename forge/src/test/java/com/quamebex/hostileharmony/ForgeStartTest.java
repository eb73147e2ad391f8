/*
 * Checks Forge start-up through the shared Game launch. The relationship registry is the only
 * reload listener, common setup logged its line, the config helper is Forge's and a fresh TOML
 * file holds the defaults. It then turns spider_hunting off on disk, reloads every registered
 * config and checks that a spider joining afterwards gets no target goal for a chicken.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.hostileharmony.config.ForgeConfig;
import com.quamebex.hostileharmony.platform.ForgeConfigHelper;
import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Spider;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.Test;

class ForgeStartTest {

    @Test
    void forgeRegistersAndLoadsTheConfigAddsTheReloadListenerAndRunsTheCommonSetup() throws Exception {
        // Reading Game.LISTENERS runs the single launch in this JVM, which deletes the TOML file
        // first.
        assertEquals(List.of(MobRelationshipRegistry.INSTANCE), Game.LISTENERS);
        assertTrue(Game.START_LOG.contains("Hostile Harmony set up on Forge in a development environment"), Game.START_LOG);
        assertInstanceOf(ForgeConfigHelper.class, Services.CONFIG);

        Path file = Path.of("config", "hostileharmony-common.toml");
        String defaults = Files.readString(file);
        assertTrue(defaults.contains("spider_hunting = true"), defaults);

        // A behaviour's gate: turned off in the file, the behaviour is gone from mobs that join after.
        Files.writeString(file, defaults.replace("spider_hunting = true", "spider_hunting = false"));
        try {
            // Each registered config is read again from the config folder, so the edited value is
            // in effect before the mobs spawn.
            ModLoadingContext.get().getConfigs().forEach(config -> config.load(Path.of("config")));
            ServerLevel level = new ServerLevel();
            PathfinderMob chicken = Game.spawn(level, EntityType.CHICKEN, 4);
            Spider spider = Game.spawn(level, EntityType.SPIDER, 0);
            assertFalse(Game.hunts(spider, chicken));
        } finally {
            Files.writeString(file, defaults);
            ModLoadingContext.get().getConfigs().forEach(config -> config.load(Path.of("config")));
        }
        // Confirms that the restore reached the value held in memory.
        assertTrue(ForgeConfig.SPIDER_HUNTING.get());
    }
}
