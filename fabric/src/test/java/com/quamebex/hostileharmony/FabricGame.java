/*
 * Test helper that launches the Fabric side after preparing the settings file, and captures
 * standard error while the launch runs. It also reads the written settings back and sets up a
 * scene with one spider and one prey. start must come before written or spiderTarget, because the
 * launch is what writes the file the other two read.
 */
package com.quamebex.hostileharmony;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Spider;
import standin.Launch;

/** Fabric's start, from a settings file as a test leaves it (or none); the settings are read once a JVM. */
final class FabricGame {
    /**
     * A relative path, so it resolves against the working directory.
     */
    static final Path SETTINGS = Path.of("config", "hostileharmony-common.json");
    static String startLog;

    private FabricGame() {
    }

    static List<? extends PreparableReloadListener> start(String settings) throws Exception {
        // Deleting first means a null argument launches with no file at all, rather than with one
        // left by an earlier test.
        Files.deleteIfExists(SETTINGS);
        if (settings != null) {
            Files.createDirectories(SETTINGS.getParent());
            Files.writeString(SETTINGS, settings);
        }
        // The original stream is put back in the finally block, even when the launch throws, and
        // startLog is filled either way.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            System.setErr(new PrintStream(log, true));
            return Launch.start("fabric");
        } finally {
            System.setErr(err);
            startLog = log.toString();
        }
    }

    static JsonObject written() throws IOException {
        return JsonParser.parseString(Files.readString(SETTINGS)).getAsJsonObject();
    }

    /** What a spider takes as its target, alone in a level with the other mob. */
    static LivingEntity spiderTarget(EntityType<? extends PathfinderMob> prey) {
        ServerLevel level = new ServerLevel();
        PathfinderMob mob = prey.create(level);
        // The prey is four blocks along x, and the spider stays at the origin.
        mob.setPos(4, 0, 0);
        level.addFreshEntity(mob);
        Spider spider = EntityType.SPIDER.create(level);
        level.addFreshEntity(spider);
        // One tick lets the spider's goals pick a target; null comes back when none was chosen.
        level.tick();
        return spider.getTarget();
    }
}
