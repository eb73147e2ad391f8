/*
 * Runs a Fabric start with no settings file and checks four things: one reload listener with the
 * mob_relationships id, the setup log line, default settings written to disk, and a data pack
 * entry reaching spider targeting.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launch;

class FabricStartTest {

    @Test
    void fabricRegistersTheServerDataListenerWritesItsSettingsAndRunsTheCommonSetup(@TempDir Path datapacks) throws Exception {
        // Null leaves no settings file, so every value written afterwards is a default.
        List<? extends PreparableReloadListener> listeners = FabricGame.start(null);
        assertEquals(1, listeners.size());
        assertEquals(ResourceLocation.fromNamespaceAndPath("hostileharmony", "mob_relationships"),
                ((IdentifiableResourceReloadListener) listeners.get(0)).getFabricId());
        // The captured log is passed as the failure message, so a mismatch shows what was actually
        // printed.
        assertTrue(FabricGame.startLog.contains("Hostile Harmony set up on Fabric in a development environment"), FabricGame.startLog);
        JsonObject settings = FabricGame.written();
        assertTrue(settings.get("spiderHunting").getAsBoolean());
        assertEquals(2400, settings.get("timerRegrowthTicks").getAsInt());

        // One pack under the temp folder, holding a file in the mob_relationships folder of a test
        // namespace.
        Path file = datapacks.resolve("pack/data/test/mob_relationships/villagers.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"entries\": [{\"group\": \"spider_prey\", \"action\": \"add\", \"entities\": [\"minecraft:villager\"]}]}");
        // Reloading the listeners over this folder adds villagers to spider_prey, and the spider
        // then picks the villager as its target.
        Launch.reload(listeners, datapacks);
        assertNotNull(FabricGame.spiderTarget(EntityType.VILLAGER));
    }
}
