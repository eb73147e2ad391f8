/*
 * Serves the Fabric side of the config service from one JSON file that is read a single time, when
 * the class is first initialized, into the static DATA object. Each getter returns the matching
 * DATA field, so values stay fixed for the life of the class and later edits to the file are not
 * seen. Loading goes through load, which parses with Gson, falls back to a fresh ConfigData, and
 * then passes the result to save so the file on disk matches what is held in memory.
 */
package com.quamebex.hostileharmony.platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.quamebex.hostileharmony.Constants;
import com.quamebex.hostileharmony.config.ConfigDefaults;
import com.quamebex.hostileharmony.platform.services.IConfigHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persists behavior toggles to a JSON file under
 * {@code <configDir>/hostileharmony-common.json}. A missing or unreadable
 * file is replaced with defaults, and the file is rewritten on every load so
 * that keys missing from it are filled in with their default values.
 */
public class FabricConfigHelper implements IConfigHelper {
    /**
     * Pretty printing puts one key per line, so the file that save writes can be edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Static initializers run in textual order and load uses GSON, so this field must stay below
     * GSON; if the two were swapped, load would see a null GSON and class initialization would
     * fail.
     */
    private static final ConfigData DATA = load();

    /**
     * Resolved on each call rather than cached; load and save both use it, so reads and writes
     * target the same file under the Fabric config directory.
     */
    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("hostileharmony-common.json");
    }

    private static ConfigData load() {
        Path path = configPath();
        ConfigData data = null;
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                // A file with no content makes Gson return null here rather than throw.
                data = GSON.fromJson(reader, ConfigData.class);
            } catch (IOException | JsonParseException e) {
                // Only I/O and JSON errors are caught; the message is logged and data stays null,
                // so the defaults below take over.
                Constants.LOG.error("[FabricConfigHelper] Failed to read {}, regenerating with defaults: {}", path, e.getMessage());
            }
        }
        // Reached with null in three cases: no file, a read or parse error, or an empty file.
        if (data == null) {
            data = new ConfigData();
        }
        // Runs on every load, including after a failed parse, so a file that could not be read is
        // overwritten with the defaults and its previous text is lost.
        save(data);
        return data;
    }

    private static void save(ConfigData data) {
        Path path = configPath();
        try {
            // Creates the config directory if it is absent and does nothing when it already
            // exists.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            // Write failures are only logged; load still returns its data, so the mod runs with
            // these values even though the file was not updated.
            Constants.LOG.error("[FabricConfigHelper] Failed to write {}: {}", path, e.getMessage());
        }
    }

    /**
     * Field names double as the JSON keys, so renaming a field changes its key, and an existing
     * file's value under the old name is then ignored in favour of the default.
     */
    private static final class ConfigData {
        // Illager Allegiances
        boolean illagerHostileTargeting = true;
        boolean illagerFriendlyFireProtection = true;
        boolean hostileMobIllagerTargeting = true;
        // Skeleton/Zombie Behavior
        boolean zombieSkeletonTargetSlimes = true;
        // Avoidances
        boolean wardenAvoidance = true;
        boolean endermanAvoidance = true;
        // Creeper Targeting
        boolean creeperTargetsVillagers = true;
        // Iron Golem
        boolean ironGolemTargetsCreepers = true;
        // Spider behaviors
        boolean spiderHunting = true;
        /**
         * Starts as a new ArrayList holding the entries of ConfigDefaults.SPIDER_EXTRA_PREY, so
         * the default list itself is not the object stored here.
         */
        List<String> spiderExtraPrey = new ArrayList<>(ConfigDefaults.SPIDER_EXTRA_PREY);
        boolean animalSpiderFear = true;
        boolean spiderPoisonAttack = true;
        boolean villagerSpiderFear = true;
        boolean pillagerAttacksSpiders = true;
        boolean wolfAttacksSpiders = true;
        // Slime behaviors
        boolean slimeAggressiveTargeting = true;
        boolean slimeArrowImmunity = true;
        boolean slimePoisonImmunity = true;
        boolean slimeFearless = true;
        boolean slimeItemConsumption = true;
        /**
         * The only toggle in this class that defaults to off.
         */
        boolean slimeGrowsOnItemConsumption = false;
        // Witch
        boolean witchHealsAllies = true;
        // Skeleton
        boolean skeletonStatChanges = true;
        // Mooshrooms
        boolean requireMyceliumForRegrowth = true;
        int timerRegrowthTicks = 2400; // 2 minutes in ticks
        boolean redMooshroomsAggressive = true;
        double aggressiveDamage = 3.0; // 3 = 1.5 full hearts
        /**
         * 200 ticks at 20 per second is 10 seconds.
         */
        int aggressiveDuration = 200; // In ticks, 20 ticks per second
        boolean aggressiveAppliesPoison = true;
        /**
         * 100 ticks is 5 seconds.
         */
        int poisonDuration = 100; // Poison duration in ticks
        int poisonAmplifier = 0; // Poison amplifier level (0 = Poison I, 1 = Poison II, etc.)
        boolean aggressiveAppliesNausea = true;
        /**
         * 140 ticks is 7 seconds.
         */
        int nauseaDuration = 140; // Nausea duration in ticks
    }

    /**
     * Every getter below reads the shared DATA loaded once at class initialization, so an instance
     * holds no state of its own and all instances return the same values.
     */
    @Override
    public boolean illagerHostileTargeting() {
        return DATA.illagerHostileTargeting;
    }

    @Override
    public boolean illagerFriendlyFireProtection() {
        return DATA.illagerFriendlyFireProtection;
    }

    @Override
    public boolean hostileMobIllagerTargeting() {
        return DATA.hostileMobIllagerTargeting;
    }

    @Override
    public boolean zombieSkeletonTargetSlimes() {
        return DATA.zombieSkeletonTargetSlimes;
    }

    @Override
    public boolean wardenAvoidance() {
        return DATA.wardenAvoidance;
    }

    @Override
    public boolean endermanAvoidance() {
        return DATA.endermanAvoidance;
    }

    @Override
    public boolean creeperTargetsVillagers() {
        return DATA.creeperTargetsVillagers;
    }

    @Override
    public boolean ironGolemTargetsCreepers() {
        return DATA.ironGolemTargetsCreepers;
    }

    @Override
    public boolean spiderHunting() {
        return DATA.spiderHunting;
    }

    @Override
    public List<String> spiderExtraPrey() {
        // Returns the list held in DATA itself, not a copy, so a caller that changes it changes
        // what every later call sees, though nothing writes that change back to the file.
        return DATA.spiderExtraPrey;
    }

    @Override
    public boolean animalSpiderFear() {
        return DATA.animalSpiderFear;
    }

    @Override
    public boolean spiderPoisonAttack() {
        return DATA.spiderPoisonAttack;
    }

    @Override
    public boolean villagerSpiderFear() {
        return DATA.villagerSpiderFear;
    }

    @Override
    public boolean pillagerAttacksSpiders() {
        return DATA.pillagerAttacksSpiders;
    }

    @Override
    public boolean wolfAttacksSpiders() {
        return DATA.wolfAttacksSpiders;
    }

    @Override
    public boolean slimeAggressiveTargeting() {
        return DATA.slimeAggressiveTargeting;
    }

    @Override
    public boolean slimeArrowImmunity() {
        return DATA.slimeArrowImmunity;
    }

    @Override
    public boolean slimePoisonImmunity() {
        return DATA.slimePoisonImmunity;
    }

    @Override
    public boolean slimeFearless() {
        return DATA.slimeFearless;
    }

    @Override
    public boolean slimeItemConsumption() {
        return DATA.slimeItemConsumption;
    }

    @Override
    public boolean slimeGrowsOnItemConsumption() {
        return DATA.slimeGrowsOnItemConsumption;
    }

    @Override
    public boolean witchHealsAllies() {
        return DATA.witchHealsAllies;
    }

    @Override
    public boolean skeletonStatChanges() {
        return DATA.skeletonStatChanges;
    }

    @Override
    public boolean requireMyceliumForRegrowth() {
        return DATA.requireMyceliumForRegrowth;
    }

    @Override
    public int timerRegrowthTicks() {
        return DATA.timerRegrowthTicks;
    }

    @Override
    public boolean redMooshroomsAggressive() {
        return DATA.redMooshroomsAggressive;
    }

    @Override
    public double aggressiveDamage() {
        return DATA.aggressiveDamage;
    }

    @Override
    public int aggressiveDuration() {
        return DATA.aggressiveDuration;
    }

    @Override
    public boolean aggressiveAppliesPoison() {
        return DATA.aggressiveAppliesPoison;
    }

    @Override
    public int poisonDuration() {
        return DATA.poisonDuration;
    }

    @Override
    public int poisonAmplifier() {
        return DATA.poisonAmplifier;
    }

    @Override
    public boolean aggressiveAppliesNausea() {
        return DATA.aggressiveAppliesNausea;
    }

    @Override
    public int nauseaDuration() {
        return DATA.nauseaDuration;
    }
}
