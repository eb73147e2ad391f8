/*
 * Declares the mod's common configuration for NeoForge as one ModConfigSpec plus a static handle
 * per setting. The static block builds everything in a fixed order: it opens a top-level
 * "hostileharmony" table, then six nested tables (AI, spider, slime, witch, mob stats, mooshroom),
 * each opened with push and closed with a matching pop. Inside each table, settings are defined
 * with a default and, for numbers, an allowed range. SPEC is built last, after every define. Other
 * code reads a setting through its handle once the spec has been loaded from the file.
 */
package com.quamebex.hostileharmony.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class NeoForgeConfig {

    /**
     * Values can only be read after NeoForge loads the file against this spec; reading them during
     * static setup fails.
     */
    public static final ModConfigSpec SPEC;

    // ai_behaviors
    public static final ModConfigSpec.BooleanValue ILLAGER_HOSTILE_TARGETING;
    public static final ModConfigSpec.BooleanValue ILLAGER_FRIENDLY_FIRE_PROTECTION;
    public static final ModConfigSpec.BooleanValue HOSTILE_MOB_ILLAGER_TARGETING;
    public static final ModConfigSpec.BooleanValue ZOMBIE_SKELETON_TARGET_SLIMES;
    public static final ModConfigSpec.BooleanValue WARDEN_AVOIDANCE;
    public static final ModConfigSpec.BooleanValue ENDERMAN_AVOIDANCE;
    public static final ModConfigSpec.BooleanValue CREEPER_TARGETS_VILLAGERS;
    public static final ModConfigSpec.BooleanValue IRON_GOLEM_TARGETS_CREEPERS;

    // spider_behaviors
    public static final ModConfigSpec.BooleanValue SPIDER_HUNTING;
    /**
     * Holds a list rather than a boolean; the default is empty, so by default only the datapack
     * prey list applies.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SPIDER_EXTRA_PREY;
    public static final ModConfigSpec.BooleanValue ANIMAL_SPIDER_FEAR;
    public static final ModConfigSpec.BooleanValue SPIDER_POISON_ATTACK;
    public static final ModConfigSpec.BooleanValue VILLAGER_SPIDER_FEAR;
    public static final ModConfigSpec.BooleanValue PILLAGER_ATTACKS_SPIDERS;
    public static final ModConfigSpec.BooleanValue WOLF_ATTACKS_SPIDERS;

    // slime_behaviors
    public static final ModConfigSpec.BooleanValue SLIME_AGGRESSIVE_TARGETING;
    public static final ModConfigSpec.BooleanValue SLIME_ARROW_IMMUNITY;
    public static final ModConfigSpec.BooleanValue SLIME_POISON_IMMUNITY;
    public static final ModConfigSpec.BooleanValue SLIME_FEARLESS;
    public static final ModConfigSpec.BooleanValue SLIME_ITEM_CONSUMPTION;
    public static final ModConfigSpec.BooleanValue SLIME_GROWS_ON_ITEM_CONSUMPTION;

    // witch_behaviors
    public static final ModConfigSpec.BooleanValue WITCH_HEALS_ALLIES;

    // mob_stats
    public static final ModConfigSpec.BooleanValue SKELETON_STAT_CHANGES;

    // mooshroom_behaviors
    public static final ModConfigSpec.BooleanValue REQUIRE_MYCELIUM_FOR_REGROWTH;
    /**
     * Ranged integer handles (IntValue, DoubleValue) carry both a default and the inclusive bounds
     * given in the static block.
     */
    public static final ModConfigSpec.IntValue TIMER_REGROWTH_TICKS;
    public static final ModConfigSpec.BooleanValue RED_MOOSHROOMS_AGGRESSIVE;
    public static final ModConfigSpec.DoubleValue AGGRESSIVE_DAMAGE;
    public static final ModConfigSpec.IntValue AGGRESSIVE_DURATION;
    public static final ModConfigSpec.BooleanValue AGGRESSIVE_APPLIES_POISON;
    public static final ModConfigSpec.IntValue POISON_DURATION;
    public static final ModConfigSpec.IntValue POISON_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue AGGRESSIVE_APPLIES_NAUSEA;
    public static final ModConfigSpec.IntValue NAUSEA_DURATION;

    static {
        // One builder collects every table and value; the strings passed to comment() attach to
        // the next push or define call and are written as comments in the generated file.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Everything defined below nests inside this table, so a key's full path looks like
        // hostileharmony.ai_behaviors.illager_hostile_targeting.
        builder.comment("Hostile Harmony - mob interaction configuration.").push("hostileharmony");

        // AI behaviors
        builder.comment(
                "AI behavior toggles.",
                "Changes take effect when entities next spawn; existing entities keep their current AI."
            ).push("ai_behaviors");

        // define returns the handle stored in the static field; the second argument is the default
        // written when the key is missing from the file. Each boolean in this table defaults to
        // true.
        ILLAGER_HOSTILE_TARGETING = builder.comment(
                "Illagers (pillagers, vindicators, etc.) actively hunt nearby hostile mobs.",
                "Affected illager types are configurable via the mob_relationships datapack."
            ).define("illager_hostile_targeting", true);

        ILLAGER_FRIENDLY_FIRE_PROTECTION = builder.comment(
                "Illager attacks (including crossbow bolts) cannot damage other illagers.",
                "Affected illager types are configurable via the mob_relationships datapack."
            ).define("illager_friendly_fire_protection", true);

        HOSTILE_MOB_ILLAGER_TARGETING = builder.comment(
                "Hostile mobs (zombies, skeletons, creepers, etc.) target illagers.",
                "Affected mob types are configurable via the mob_relationships datapack."
            ).define("hostile_mob_illager_targeting", true);

        ZOMBIE_SKELETON_TARGET_SLIMES = builder.comment(
                "Zombies, husks, skeletons, and strays actively target slimes."
            ).define("zombie_skeleton_target_slimes", true);

        WARDEN_AVOIDANCE = builder.comment(
                "Non-undead mobs flee from the Warden at a distance of 24 blocks.",
                "Undead mob types are configurable via the mob_relationships datapack."
            ).define("warden_avoidance", true);

        ENDERMAN_AVOIDANCE = builder.comment(
                "Villagers flee from Endermen at a distance of 12 blocks."
            ).define("enderman_avoidance", true);

        CREEPER_TARGETS_VILLAGERS = builder.comment(
                "Creepers actively target and pursue villagers."
            ).define("creeper_targets_villagers", true);

        IRON_GOLEM_TARGETS_CREEPERS = builder.comment(
                "Iron Golems proactively target creepers."
            ).define("iron_golem_targets_creepers", true);

        // Each pop closes the most recent push; without it the next push would nest
        // spider_behaviors inside ai_behaviors and change every later key path.
        builder.pop(); // ai_behaviors

        // Spider predator behaviors
        builder.comment("Spider predator behavior toggles.").push("spider_behaviors");

        SPIDER_HUNTING = builder.comment(
                "Spiders and cave spiders hunt small animals.",
                "Prey entity list is configurable via the mob_relationships datapack.",
                "Example addon use: add DragN's Livestock Overhaul animals as spider prey."
            ).define("spider_hunting", true);

        // The validator lambda accepts an element only if it is a String, so a number or table in
        // the list fails validation. The IDs are taken as they stand; nothing here checks that
        // they name real entities.
        SPIDER_EXTRA_PREY = builder.comment(
                "Additional entity IDs that spiders will hunt, on top of the datapack-configured prey list.",
                "Accepts full registry IDs, e.g. \"dragsns_livestock_overhaul:sheep\".",
                "Useful for adding modded animals (e.g. DragN's Livestock Overhaul) without creating a datapack."
            ).defineList("spider_extra_prey", List.of(), o -> o instanceof String);

        ANIMAL_SPIDER_FEAR = builder.comment(
                "Small animals flee from spiders.",
                "Fleeing entity list is configurable via the mob_relationships datapack."
            ).define("animal_spider_fear", true);

        SPIDER_POISON_ATTACK = builder.comment(
                "Regular spiders apply Poison I (5 seconds) to prey animals on hit.",
                "Cave spiders are excluded since they already have a poison attack.",
                "Poisonable entity list is configurable via the mob_relationships datapack."
            ).define("spider_poison_attack", true);

        VILLAGER_SPIDER_FEAR = builder.comment(
                "Villagers flee from spiders at a distance of 12 blocks."
            ).define("villager_spider_fear", true);

        PILLAGER_ATTACKS_SPIDERS = builder.comment(
                "Pillagers attack spiders and cave spiders."
            ).define("pillager_attacks_spiders", true);

        WOLF_ATTACKS_SPIDERS = builder.comment(
                "Wolves proactively target and attack spiders."
            ).define("wolf_attacks_spiders", true);

        // Closes spider_behaviors before the slime table opens, so the slime keys sit beside it
        // rather than inside it.
        builder.pop(); // spider_behaviors

        // Slime / Magma Cube behaviors
        builder.comment("Slime and magma cube behavior toggles.").push("slime_behaviors");

        SLIME_AGGRESSIVE_TARGETING = builder.comment(
                "Slimes and magma cubes aggressively target all nearby living entities.",
                "Excluded (friendly) entity types are configurable via the mob_relationships datapack."
            ).define("slime_aggressive_targeting", true);

        SLIME_ARROW_IMMUNITY = builder.comment(
                "Slimes are immune to arrows and mob projectiles."
            ).define("slime_arrow_immunity", true);

        SLIME_POISON_IMMUNITY = builder.comment(
                "Slimes are immune to poison effects."
            ).define("slime_poison_immunity", true);

        SLIME_FEARLESS = builder.comment(
                "Slimes always deal damage including tiny (size 1) slimes,",
                "jump more frequently, and deal damage scaling with size."
            ).define("slime_fearless", true);

        SLIME_ITEM_CONSUMPTION = builder.comment(
                "Slimes consume dropped food items they contact on the ground.",
                "Only items with food properties (meat, bread, etc.) are consumed."
            ).define("slime_item_consumption", true);

        // The only setting in the spec that defaults to false, so growth stays off even while item
        // consumption (default true) is on.
        SLIME_GROWS_ON_ITEM_CONSUMPTION = builder.comment(
                "When a slime consumes a food item, it grows larger (size +1, max 4)."
            ).define("slime_grows_on_item_consumption", false);

        // Closes slime_behaviors.
        builder.pop(); // slime_behaviors

        // Witch support behaviors
        builder.comment("Witch support behavior toggles.").push("witch_behaviors");

        // The health threshold, range and interval in this comment are only text in the file; this
        // spec defines just the on/off switch.
        WITCH_HEALS_ALLIES = builder.comment(
                "Witches throw Instant Health II splash potions at injured illager allies.",
                "Targets allies below 60% health within 8 blocks, checked every 20 ticks.",
                "Heal target types are configurable via the mob_relationships datapack."
            ).define("witch_heals_allies", true);

        // Closes witch_behaviors, which holds a single key.
        builder.pop(); // witch_behaviors

        // Mob stat changes
        builder.comment(
                "Mob attribute / stat modifications.",
                "Changes take effect when entities next spawn; existing entities keep their current stats."
            ).push("mob_stats");

        // The per-variant health values are listed only in the comment text; the setting itself is
        // a single boolean.
        SKELETON_STAT_CHANGES = builder.comment(
                "Apply reduced health to skeleton variants:",
                "  Skeleton:       6 hp  (3 hearts, down from 20)",
                "  Stray:          6 hp  (3 hearts, down from 20)",
                "  Wither Skeleton: 8 hp (4 hearts, down from 20)",
                "Disable this to leave skeleton health at vanilla values."
            ).define("skeleton_stat_changes", true);

        // Closes mob_stats.
        builder.pop(); // mob_stats

        // Mooshroom behaviors
        builder.comment("Mooshroom behaviour toggles.").push("mooshroom_behaviors");

        // Keys in this table use camelCase, unlike the snake_case keys above, so users must spell
        // them exactly as written here.
        REQUIRE_MYCELIUM_FOR_REGROWTH = builder.comment(
                "If true, mooshrooms must eat mycelium to regrow mushrooms (like sheep eating grass).",
                "If false, mushrooms regrow automatically after a timer."
            ).define("requireMyceliumForRegrowth", true);

        // Bounds are inclusive: at 20 ticks per second, 100 ticks is 5 seconds and 72000 ticks is
        // one hour. The default 2400 gives 2400 / 20 = 120 seconds.
        TIMER_REGROWTH_TICKS = builder.comment(
                "If requireMyceliumForRegrowth is false, this is how many ticks until mushrooms regrow.",
                "Default: 2400 (2 minutes)"
            ).defineInRange("timerRegrowthTicks", 2400, 100, 72000);

        RED_MOOSHROOMS_AGGRESSIVE = builder.comment(
                "If true, red mooshrooms become aggressive when hit."
            ).define("redMooshroomsAggressive", true);

        // Defined as a double, so fractional values are allowed: 0.5 is the minimum and 3.0 is one
        // and a half hearts at 2 health points per heart.
        AGGRESSIVE_DAMAGE = builder.comment(
                "Damage dealt by aggressive red mooshrooms."
            ).defineInRange("aggressiveDamage", 3.0, 0.5, 20.0);

        // Allowed span is 20 to 2400 ticks, which is 1 to 120 seconds; the default of 200 ticks is
        // 10 seconds.
        AGGRESSIVE_DURATION = builder.comment(
                "How long (in ticks) a red mooshroom stays aggressive after being hit.",
                "Default: 200 (10 seconds)"
            ).defineInRange("aggressiveDuration", 200, 20, 2400);

        AGGRESSIVE_APPLIES_POISON = builder.comment(
                "If true, aggressive red mooshroom attacks apply poison."
            ).define("aggressiveAppliesPoison", true);

        // Poison length is bounded to 20–600 ticks (1–30 seconds); the default 100 ticks is 5
        // seconds.
        POISON_DURATION = builder.comment(
                "Duration of poison effect in ticks.",
                "Default: 100 (5 seconds)"
            ).defineInRange("poisonDuration", 100, 20, 600);

        // Minecraft amplifiers are zero-based, so the upper bound 4 means Poison V.
        POISON_AMPLIFIER = builder.comment(
                "Amplifier for poison effect (0 = Poison I, 1 = Poison II, etc.)."
            ).defineInRange("poisonAmplifier", 0, 0, 4);

        AGGRESSIVE_APPLIES_NAUSEA = builder.comment(
                "If true, aggressive red mooshroom attacks apply nausea."
            ).define("aggressiveAppliesNausea", true);

        // Same 20–600 tick bounds as the poison duration; the default 140 ticks is 140 / 20 = 7
        // seconds.
        NAUSEA_DURATION = builder.comment(
                "Duration of nausea effect in ticks.",
                "Default: 140 (7 seconds)"
            ).defineInRange("nauseaDuration", 140, 20, 600);

        // Closes mooshroom_behaviors, leaving only the top-level table open.
        builder.pop(); // mooshroom_behaviors

        // The pushes and pops must balance before building; this final pop closes the
        // hostileharmony table opened at the start.
        builder.pop(); // hostileharmony
        // Built after all defines so the spec contains every value; any handle defined after this
        // call would not belong to SPEC.
        SPEC = builder.build();
    }
}
