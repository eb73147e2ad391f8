/*
 * Starts the mod as NeoForge with standard error captured, then checks the returned reload
 * listeners, the setup log line and the config helper. It then edits the config file the start
 * wrote, reloads it and shows a sheared mooshroom regrowing under the changed settings.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.hostileharmony.platform.NeoForgeConfigHelper;
import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.MushroomCow;
import net.neoforged.fml.ModLoadingContext;
import org.junit.jupiter.api.Test;
import standin.Launch;

class NeoForgeStartTest {

    @Test
    void neoForgeRegistersAndLoadsItsConfigAddsTheReloadListenerAndRunsTheCommonSetup() throws Exception {
        Path file = Path.of("config", "hostileharmony-common.toml");
        // Deleting the file first makes the start write it anew with defaults, which the text
        // edits below expect.
        Files.deleteIfExists(file);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        List<? extends PreparableReloadListener> listeners;
        try {
            // The setup message is read from what goes to System.err; the finally block puts the
            // real stream back even if the start throws.
            System.setErr(new PrintStream(log, true));
            listeners = Launch.start("neoforge");
        } finally {
            System.setErr(err);
        }
        assertEquals(List.of(MobRelationshipRegistry.INSTANCE), listeners);
        assertTrue(log.toString().contains("Hostile Harmony set up on NeoForge in a development environment"), log.toString());
        assertInstanceOf(NeoForgeConfigHelper.class, Services.CONFIG);

        // The mooshroom settings, read from the file through their renamed fields.
        String defaults = Files.readString(file);
        // Each replace changes the file only if the default text holds that exact line; otherwise
        // the file stays the same and the final check fails.
        Files.writeString(file, defaults.replace("requireMyceliumForRegrowth = true", "requireMyceliumForRegrowth = false")
                .replace("timerRegrowthTicks = 2400", "timerRegrowthTicks = 100"));
        // Reloading every config of the active container from config lets the edited values take
        // effect.
        ModLoadingContext.get().getActiveContainer().getConfigs().forEach(config -> config.load(Path.of("config")));
        ServerLevel level = new ServerLevel();
        MushroomCow cow = EntityType.MOOSHROOM.create(level);
        level.addFreshEntity(cow);
        cow.shear(SoundSource.PLAYERS);
        // 101 ticks is one past the 100-tick timer set above, which the 2400 default would not
        // reach.
        for (int tick = 0; tick < 101; tick++) level.tick();
        assertFalse(((IShearableMushroomCow) cow).mooshroomsarentcows$isSheared());
    }
}
