package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.mixin.MobAccessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraftforge.common.ForgeConfigSpec;
import standin.Launch;

/** The game, started once in this JVM as Forge starts the mod, from a fresh config/. */
final class Game {
    /**
     * These are the reload listeners the start returned, and reload() hands each data pack to
     * them.
     */
    static final List<? extends PreparableReloadListener> LISTENERS;
    /** What was logged while the mod started. */
    static final String START_LOG;

    static {
        // The real stderr is kept so it can be put back, whether the start succeeds or throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            // Removing any leftover file makes the start write a fresh defaults file, which
            // ForgeStartTest reads back.
            Files.deleteIfExists(Path.of("config", "hostileharmony-common.toml"));
            // Only what is written to stderr during the start ends up in START_LOG.
            System.setErr(new PrintStream(log, true));
            LISTENERS = Launch.start("forge");
        } catch (Exception e) {
            // A failed start fails every test that touches Game, with the cause attached.
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setErr(err);
        }
        START_LOG = log.toString();
    }

    private Game() {
    }

    /** A data reload over one pack in the folder, holding these mob_relationships files: name, JSON, name, JSON... */
    static void reload(Path folder, String... files) throws IOException {
        // Arguments come in pairs, with files[i] the name and files[i + 1] its JSON. An odd count
        // throws on the last name. With no files nothing is written, and MobRelationshipsTest uses
        // that to get back to the defaults.
        for (int i = 0; i < files.length; i += 2) {
            Path file = folder.resolve("pack/data/test/mob_relationships/" + files[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, files[i + 1]);
        }
        Launch.reload(LISTENERS, folder);
    }

    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x) {
        T entity = type.create(level);
        // Only x varies, so tests line mobs up at known distances from each other.
        entity.setPos(x, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    static List<Goal> goals(GoalSelector selector) {
        return selector.getAvailableGoals().stream().map(WrappedGoal::getGoal).toList();
    }

    /** Whether one of the mob's target goals is for this entity. */
    static boolean hunts(Mob mob, LivingEntity target) {
        // Only NearestAttackableTargetGoal counts, so other kinds of target goal never make this
        // true.
        return goals(((MobAccessor) mob).hostileharmony$getTargetSelector()).stream()
                .anyMatch(goal -> goal instanceof NearestAttackableTargetGoal<?> attack && attack.canTarget(target));
    }

    /** Whether one of the mob's goals flees this entity. */
    static boolean flees(Mob mob, LivingEntity from) {
        return goals(((MobAccessor) mob).hostileharmony$getGoalSelector()).stream()
                .anyMatch(goal -> goal instanceof AvoidEntityGoal<?> avoid && avoid.avoids(from));
    }

    interface Body {
        void run() throws Exception;
    }

    /** Runs the body with the setting changed, then puts the setting back. */
    static <T> void with(ForgeConfigSpec.ConfigValue<T> setting, T value, Body body) throws Exception {
        // The value is read before it is set, so the finally puts back the original even when the
        // body throws.
        T before = setting.get();
        setting.set(value);
        try {
            body.run();
        } finally {
            setting.set(before);
        }
    }
}
