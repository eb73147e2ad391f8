/*
 * Builds the mod's Forge config spec in one static initializer. Each option is declared with its
 * file key, user-facing comment, and a default or range taken from ConfigDefaults. A named section
 * is pushed before each group of options and popped after it, so every key sits under
 * hostileharmony and one behaviour subsection. Gameplay code reads the public static value
 * handles, while SPEC, built last, is the object a loader registers to create and validate the
 * file.
 */
package com.quamebex.hostileharmony.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The class has only static members. The first access runs the static block below, which assigns
 * each final field exactly once, as Java's definite-assignment rules require.
 */
public class ForgeConfig {

    /**
     * SPEC is assigned at the end of the static block, after all define calls, so the built spec
     * covers every option declared above it.
     */
    public static final ForgeConfigSpec SPEC;

    // ── AI Behaviors ────────────────────────────────────────────────────────────

    public static final ForgeConfigSpec.BooleanValue ILLAGER_HOSTILE_TARGETING;
    public static final ForgeConfigSpec.BooleanValue ILLAGER_FRIENDLY_FIRE_PROTECTION;
    public static final ForgeConfigSpec.BooleanValue HOSTILE_MOB_ILLAGER_TARGETING;
    public static final ForgeConfigSpec.BooleanValue ZOMBIE_SKELETON_TARGET_SLIMES;
    public static final ForgeConfigSpec.BooleanValue WARDEN_AVOIDANCE;
    public static final ForgeConfigSpec.BooleanValue ENDERMAN_AVOIDANCE;
    public static final ForgeConfigSpec.BooleanValue CREEPER_TARGETS_VILLAGERS;
    public static final ForgeConfigSpec.BooleanValue IRON_GOLEM_TARGETS_CREEPERS;

    // ── Spider Behaviors ────────────────────────────────────────────────────────

    public static final ForgeConfigSpec.BooleanValue       SPIDER_HUNTING;
    /**
     * The wildcard type matches what defineList returns. Callers read it as a list of strings,
     * each expected to be a full registry ID such as namespace:path.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SPIDER_EXTRA_PREY;
    public static final ForgeConfigSpec.BooleanValue       ANIMAL_SPIDER_FEAR;
    public static final ForgeConfigSpec.BooleanValue       SPIDER_POISON_ATTACK;
    public static final ForgeConfigSpec.BooleanValue       VILLAGER_SPIDER_FEAR;
    public static final ForgeConfigSpec.BooleanValue       PILLAGER_ATTACKS_SPIDERS;
    public static final ForgeConfigSpec.BooleanValue       WOLF_ATTACKS_SPIDERS;

    // ── Slime Behaviors ─────────────────────────────────────────────────────────

    public static final ForgeConfigSpec.BooleanValue SLIME_AGGRESSIVE_TARGETING;
    public static final ForgeConfigSpec.BooleanValue SLIME_ARROW_IMMUNITY;
    public static final ForgeConfigSpec.BooleanValue SLIME_POISON_IMMUNITY;
    public static final ForgeConfigSpec.BooleanValue SLIME_FEARLESS;
    public static final ForgeConfigSpec.BooleanValue SLIME_ITEM_CONSUMPTION;
    public static final ForgeConfigSpec.BooleanValue SLIME_GROWS_ON_ITEM_CONSUMPTION;

    // ── Witch Behaviors ─────────────────────────────────────────────────────────

    public static final ForgeConfigSpec.BooleanValue WITCH_HEALS_ALLIES;

    // ── Mob Stats ───────────────────────────────────────────────────────────────

    public static final ForgeConfigSpec.BooleanValue SKELETON_STAT_CHANGES;

    // ── Mooshroom Behaviors ─────────────────────────────────────────────────────

    public static final ForgeConfigSpec.BooleanValue REQUIRE_MYCELIUM_FOR_REGROWTH;
    /**
     * IntValue and DoubleValue handles come from defineInRange and carry the bounds from
     * ConfigDefaults. BooleanValue handles come from define with a boolean default.
     */
    public static final ForgeConfigSpec.IntValue     TIMER_REGROWTH_TICKS;
    public static final ForgeConfigSpec.BooleanValue RED_MOOSHROOMS_AGGRESSIVE;
    public static final ForgeConfigSpec.DoubleValue  AGGRESSIVE_DAMAGE;
    public static final ForgeConfigSpec.IntValue     AGGRESSIVE_DURATION;
    public static final ForgeConfigSpec.BooleanValue AGGRESSIVE_APPLIES_POISON;
    public static final ForgeConfigSpec.IntValue     POISON_DURATION;
    public static final ForgeConfigSpec.IntValue     POISON_AMPLIFIER;
    public static final ForgeConfigSpec.BooleanValue AGGRESSIVE_APPLIES_NAUSEA;
    public static final ForgeConfigSpec.IntValue     NAUSEA_DURATION;

    static {
        // A single builder collects every section and key. The order of the push, define and pop
        // calls below sets the nesting and key order of the generated TOML file.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // This opens the root section, so keys are addressed as hostileharmony.section.key, for
        // example hostileharmony.ai_behaviors.warden_avoidance. It stays open until the pop just
        // before build.
        builder.comment("Hostile Harmony - mob interaction configuration.")
               .push("hostileharmony");

        // ── AI Behaviors ─────────────────────────────────────────────────────────

        builder.comment(
            "AI behavior toggles.",
            "Changes take effect when entities next spawn; existing entities keep their current AI.")
            .push("ai_behaviors");

        // The string passed to define is the key stored in the file. Renaming it means values
        // users saved under the old key are no longer read, and the option falls back to its
        // default.
        ILLAGER_HOSTILE_TARGETING = builder.comment(
            "Illagers (pillagers, vindicators, etc.) actively hunt nearby hostile mobs.",
            "Affected illager types are configurable via the mob_relationships datapack.")
            .define("illager_hostile_targeting", ConfigDefaults.ILLAGER_HOSTILE_TARGETING);

        ILLAGER_FRIENDLY_FIRE_PROTECTION = builder.comment(
            "Illager attacks (including crossbow bolts) cannot damage other illagers.",
            "Affected illager types are configurable via the mob_relationships datapack.")
            .define("illager_friendly_fire_protection", ConfigDefaults.ILLAGER_FRIENDLY_FIRE_PROTECTION);

        HOSTILE_MOB_ILLAGER_TARGETING = builder.comment(
            "Hostile mobs (zombies, skeletons, creepers, etc.) target illagers.",
            "Affected mob types are configurable via the mob_relationships datapack.")
            .define("hostile_mob_illager_targeting", ConfigDefaults.HOSTILE_MOB_ILLAGER_TARGETING);

        ZOMBIE_SKELETON_TARGET_SLIMES = builder.comment(
            "Zombies, husks, skeletons, and strays actively target slimes.")
            .define("zombie_skeleton_target_slimes", ConfigDefaults.ZOMBIE_SKELETON_TARGET_SLIMES);

        WARDEN_AVOIDANCE = builder.comment(
            "Non-undead mobs flee from the Warden at a distance of 24 blocks.",
            "Undead mob types are configurable via the mob_relationships datapack.")
            .define("warden_avoidance", ConfigDefaults.WARDEN_AVOIDANCE);

        ENDERMAN_AVOIDANCE = builder.comment(
            "Villagers flee from Endermen at a distance of 12 blocks.")
            .define("enderman_avoidance", ConfigDefaults.ENDERMAN_AVOIDANCE);

        CREEPER_TARGETS_VILLAGERS = builder.comment(
            "Creepers actively target and pursue villagers.")
            .define("creeper_targets_villagers", ConfigDefaults.CREEPER_TARGETS_VILLAGERS);

        IRON_GOLEM_TARGETS_CREEPERS = builder.comment(
            "Iron Golems proactively target creepers.")
            .define("iron_golem_targets_creepers", ConfigDefaults.IRON_GOLEM_TARGETS_CREEPERS);

        // Each pop closes the section pushed before it. Without it, the next section would nest
        // inside ai_behaviors and all of its key paths would change.
        builder.pop(); // ai_behaviors

        // ── Spider Behaviors ─────────────────────────────────────────────────────

        builder.comment("Spider predator behavior toggles.")
               .push("spider_behaviors");

        SPIDER_HUNTING = builder.comment(
            "Spiders and cave spiders hunt small animals.",
            "Prey entity list is configurable via the mob_relationships datapack.",
            "Example addon use: add DragN's Livestock Overhaul animals as spider prey.")
            .define("spider_hunting", ConfigDefaults.SPIDER_HUNTING);

        // The validator accepts only String elements. Nothing here checks that a string names a
        // registered entity, so a misspelled ID passes validation and is left for the reading code
        // to handle.
        SPIDER_EXTRA_PREY = builder.comment(
            "Additional entity IDs that spiders will hunt, on top of the datapack-configured prey list.",
            "Accepts full registry IDs, e.g. \"dragsns_livestock_overhaul:sheep\".",
            "Useful for adding modded animals (e.g. DragN's Livestock Overhaul) without creating a datapack.")
            .defineList("spider_extra_prey", ConfigDefaults.SPIDER_EXTRA_PREY, o -> o instanceof String);

        ANIMAL_SPIDER_FEAR = builder.comment(
            "Small animals flee from spiders.",
            "Fleeing entity list is configurable via the mob_relationships datapack.")
            .define("animal_spider_fear", ConfigDefaults.ANIMAL_SPIDER_FEAR);

        SPIDER_POISON_ATTACK = builder.comment(
            "Regular spiders apply Poison I (5 seconds) to prey animals on hit.",
            "Cave spiders are excluded since they already have a poison attack.",
            "Poisonable entity list is configurable via the mob_relationships datapack.")
            .define("spider_poison_attack", ConfigDefaults.SPIDER_POISON_ATTACK);

        VILLAGER_SPIDER_FEAR = builder.comment(
            "Villagers flee from spiders at a distance of 12 blocks.")
            .define("villager_spider_fear", ConfigDefaults.VILLAGER_SPIDER_FEAR);

        PILLAGER_ATTACKS_SPIDERS = builder.comment(
            "Pillagers attack spiders and cave spiders.")
            .define("pillager_attacks_spiders", ConfigDefaults.PILLAGER_ATTACKS_SPIDERS);

        WOLF_ATTACKS_SPIDERS = builder.comment(
            "Wolves proactively target and attack spiders.")
            .define("wolf_attacks_spiders", ConfigDefaults.WOLF_ATTACKS_SPIDERS);

        // This closes spider_behaviors, so the slime keys become its sibling section rather than
        // its children.
        builder.pop(); // spider_behaviors

        // ── Slime Behaviors ──────────────────────────────────────────────────────

        builder.comment("Slime and magma cube behavior toggles.")
               .push("slime_behaviors");

        SLIME_AGGRESSIVE_TARGETING = builder.comment(
            "Slimes and magma cubes aggressively target all nearby living entities.",
            "Excluded (friendly) entity types are configurable via the mob_relationships datapack.")
            .define("slime_aggressive_targeting", ConfigDefaults.SLIME_AGGRESSIVE_TARGETING);

        SLIME_ARROW_IMMUNITY = builder.comment(
            "Slimes are immune to arrows and mob projectiles.")
            .define("slime_arrow_immunity", ConfigDefaults.SLIME_ARROW_IMMUNITY);

        SLIME_POISON_IMMUNITY = builder.comment(
            "Slimes are immune to poison effects.")
            .define("slime_poison_immunity", ConfigDefaults.SLIME_POISON_IMMUNITY);

        SLIME_FEARLESS = builder.comment(
            "Slimes always deal damage including tiny (size 1) slimes,",
            "jump more frequently, and deal damage scaling with size.")
            .define("slime_fearless", ConfigDefaults.SLIME_FEARLESS);

        SLIME_ITEM_CONSUMPTION = builder.comment(
            "Slimes consume dropped food items they contact on the ground.",
            "Only items with food properties (meat, bread, etc.) are consumed.")
            .define("slime_item_consumption", ConfigDefaults.SLIME_ITEM_CONSUMPTION);

        // The size step and cap in this text are description only. The spec stores just the on/off
        // flag, so the text must be kept in step by hand with the code that does the growing.
        SLIME_GROWS_ON_ITEM_CONSUMPTION = builder.comment(
            "When a slime consumes a food item, it grows larger (size +1, max 4).")
            .define("slime_grows_on_item_consumption", ConfigDefaults.SLIME_GROWS_ON_ITEM_CONSUMPTION);

        builder.pop(); // slime_behaviors

        // ── Witch Behaviors ──────────────────────────────────────────────────────

        builder.comment("Witch support behavior toggles.")
               .push("witch_behaviors");

        // The 60%, 8 blocks and 20 ticks in this text are not options. They are written to the
        // file as a comment and never read back.
        WITCH_HEALS_ALLIES = builder.comment(
            "Witches throw Instant Health II splash potions at injured illager allies.",
            "Targets allies below 60% health within 8 blocks, checked every 20 ticks.",
            "Heal target types are configurable via the mob_relationships datapack.")
            .define("witch_heals_allies", ConfigDefaults.WITCH_HEALS_ALLIES);

        builder.pop(); // witch_behaviors

        // ── Mob Stats ────────────────────────────────────────────────────────────

        builder.comment(
            "Mob attribute / stat modifications.",
            "Changes take effect when entities next spawn; existing entities keep their current stats.")
            .push("mob_stats");

        // The health figures listed here are fixed text. Only the toggle is configurable, so
        // changing the real values means editing both the applying code and this comment.
        SKELETON_STAT_CHANGES = builder.comment(
            "Apply reduced health to skeleton variants:",
            "  Skeleton:       6 hp  (3 hearts, down from 20)",
            "  Stray:          6 hp  (3 hearts, down from 20)",
            "  Wither Skeleton: 8 hp (4 hearts, down from 20)",
            "Disable this to leave skeleton health at vanilla values.")
            .define("skeleton_stat_changes", ConfigDefaults.SKELETON_STAT_CHANGES);

        builder.pop(); // mob_stats

        // ── Mooshroom Behaviors ──────────────────────────────────────────────────

        builder.comment("Mooshroom behaviour toggles.")
               .push("mooshroom_behaviors");

        // Keys in this section use camelCase, while earlier sections use snake_case. Both are
        // valid TOML, but users must type each key exactly as written.
        REQUIRE_MYCELIUM_FOR_REGROWTH = builder.comment(
            "If true, mooshrooms must eat mycelium to regrow mushrooms (like sheep eating grass).",
            "If false, mushrooms regrow automatically after a timer.")
            .define("requireMyceliumForRegrowth", ConfigDefaults.REQUIRE_MYCELIUM_FOR_REGROWTH);

        // Values outside TIMER_REGROWTH_TICKS_MIN..TIMER_REGROWTH_TICKS_MAX fail validation and are
        // reset to the default.
        TIMER_REGROWTH_TICKS = builder.comment(
            "If requireMyceliumForRegrowth is false, this is how many ticks until mushrooms regrow.",
            "Default: 2400 (2 minutes)")
            .defineInRange("timerRegrowthTicks", ConfigDefaults.TIMER_REGROWTH_TICKS, ConfigDefaults.TIMER_REGROWTH_TICKS_MIN, ConfigDefaults.TIMER_REGROWTH_TICKS_MAX);

        // The spec does not link this flag to the damage, duration and effect options after it.
        // Each is stored and validated on its own, so any dependency between them has to be
        // enforced by the code reading them.
        RED_MOOSHROOMS_AGGRESSIVE = builder.comment(
            "If true, red mooshrooms become aggressive when hit.")
            .define("redMooshroomsAggressive", ConfigDefaults.RED_MOOSHROOMS_AGGRESSIVE);

        // Passing doubles makes this a DoubleValue. For example, a file value of 25.0 is above the
        // 20.0 maximum, fails validation and is corrected to 3.0.
        AGGRESSIVE_DAMAGE = builder.comment(
            "Damage dealt by aggressive red mooshrooms.")
            .defineInRange("aggressiveDamage", ConfigDefaults.AGGRESSIVE_DAMAGE, ConfigDefaults.AGGRESSIVE_DAMAGE_MIN, ConfigDefaults.AGGRESSIVE_DAMAGE_MAX);

        // The range 20..2400 ticks allows aggression to last from one second to two minutes.
        AGGRESSIVE_DURATION = builder.comment(
            "How long (in ticks) a red mooshroom stays aggressive after being hit.",
            "Default: 200 (10 seconds)")
            .defineInRange("aggressiveDuration", ConfigDefaults.AGGRESSIVE_DURATION, ConfigDefaults.AGGRESSIVE_DURATION_MIN, ConfigDefaults.AGGRESSIVE_DURATION_MAX);

        // This flag and AGGRESSIVE_APPLIES_NAUSEA are independent, so a hit can apply poison,
        // nausea, both or neither.
        AGGRESSIVE_APPLIES_POISON = builder.comment(
            "If true, aggressive red mooshroom attacks apply poison.")
            .define("aggressiveAppliesPoison", ConfigDefaults.AGGRESSIVE_APPLIES_POISON);

        // At 20 ticks per second, the range 20..600 allows poison to last from one to thirty
        // seconds.
        POISON_DURATION = builder.comment(
            "Duration of poison effect in ticks.",
            "Default: 100 (5 seconds)")
            .defineInRange("poisonDuration", ConfigDefaults.POISON_DURATION, ConfigDefaults.POISON_DURATION_MIN, ConfigDefaults.POISON_DURATION_MAX);

        // The lower bound of 0 rules out negative amplifiers. An amplifier of 4 gives Poison V.
        POISON_AMPLIFIER = builder.comment(
            "Amplifier for poison effect (0 = Poison I, 1 = Poison II, etc.).")
            .defineInRange("poisonAmplifier", ConfigDefaults.POISON_AMPLIFIER, ConfigDefaults.POISON_AMPLIFIER_MIN, ConfigDefaults.POISON_AMPLIFIER_MAX);

        AGGRESSIVE_APPLIES_NAUSEA = builder.comment(
            "If true, aggressive red mooshroom attacks apply nausea.")
            .define("aggressiveAppliesNausea", ConfigDefaults.AGGRESSIVE_APPLIES_NAUSEA);

        // The range is the same as the poison duration, 20..600 ticks or one to thirty seconds,
        // with a default of 140.
        NAUSEA_DURATION = builder.comment(
            "Duration of nausea effect in ticks.",
            "Default: 140 (7 seconds)")
            .defineInRange("nauseaDuration", ConfigDefaults.NAUSEA_DURATION, ConfigDefaults.NAUSEA_DURATION_MIN, ConfigDefaults.NAUSEA_DURATION_MAX);

        // This closes the last behaviour section, leaving only the root section open.
        builder.pop(); // mooshroom_behaviors

        // Closing the root balances the first push, which returns the builder to the top level
        // before build is called.
        builder.pop(); // hostileharmony

        // build() turns the collected definitions into the spec. The value handles assigned above
        // belong to it and return values from the config file once that file has been loaded.
        SPEC = builder.build();
    }
}
