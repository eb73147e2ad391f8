/*
 * Holds the default value and allowed bounds for each of the mod's options, with no loader API
 * involved. The Forge spec reads each boolean and list constant here as a default, and each
 * MIN/MAX pair as the bounds of a range check. Primitive constants here are compile-time constants
 * that Java inlines into the classes that use them, so those classes must be recompiled after a
 * value changes.
 */
package com.quamebex.hostileharmony.config;

import java.util.List;

/**
 * Default values and allowed ranges for the mod's config options.
 */
public final class ConfigDefaults {

    /**
     * The private constructor means this constant holder is never instantiated.
     */
    private ConfigDefaults() {}

    public static final boolean ILLAGER_HOSTILE_TARGETING     = true;
    public static final boolean ILLAGER_FRIENDLY_FIRE_PROTECTION = true;
    public static final boolean HOSTILE_MOB_ILLAGER_TARGETING = true;
    public static final boolean ZOMBIE_SKELETON_TARGET_SLIMES = true;
    public static final boolean WARDEN_AVOIDANCE              = true;
    public static final boolean ENDERMAN_AVOIDANCE            = true;
    public static final boolean CREEPER_TARGETS_VILLAGERS     = true;
    public static final boolean IRON_GOLEM_TARGETS_CREEPERS   = true;

    public static final boolean       SPIDER_HUNTING              = true;
    /**
     * An empty list adds no extra prey beyond the datapack list. List.of() is immutable, so this
     * shared default cannot be changed by accident.
     */
    public static final List<String>  SPIDER_EXTRA_PREY           = List.of();
    public static final boolean       ANIMAL_SPIDER_FEAR          = true;
    public static final boolean       SPIDER_POISON_ATTACK        = true;
    public static final boolean       VILLAGER_SPIDER_FEAR        = true;
    public static final boolean       PILLAGER_ATTACKS_SPIDERS    = true;
    public static final boolean       WOLF_ATTACKS_SPIDERS        = true;

    public static final boolean SLIME_AGGRESSIVE_TARGETING     = true;
    public static final boolean SLIME_ARROW_IMMUNITY           = true;
    public static final boolean SLIME_POISON_IMMUNITY          = true;
    public static final boolean SLIME_FEARLESS                 = true;
    public static final boolean SLIME_ITEM_CONSUMPTION         = true;
    /**
     * Unlike its neighbours this option is off by default, so slimes eat food items without
     * growing unless it is turned on.
     */
    public static final boolean SLIME_GROWS_ON_ITEM_CONSUMPTION = false;

    public static final boolean WITCH_HEALS_ALLIES = true;

    public static final boolean SKELETON_STAT_CHANGES = true;

    public static final boolean REQUIRE_MYCELIUM_FOR_REGROWTH = true;
    /**
     * The game runs at 20 ticks per second, so the default 2400 is two minutes and the minimum 100
     * is five seconds. Keep MIN <= default <= MAX for each range group in this class.
     */
    public static final int     TIMER_REGROWTH_TICKS          = 2400;
    public static final int     TIMER_REGROWTH_TICKS_MIN      = 100;
    public static final int     TIMER_REGROWTH_TICKS_MAX      = 72000; // 1 hour

    public static final boolean RED_MOOSHROOMS_AGGRESSIVE  = true;
    /**
     * Damage is in health points, two per heart, so 3.0 is one and a half hearts.
     */
    public static final double  AGGRESSIVE_DAMAGE          = 3.0;
    public static final double  AGGRESSIVE_DAMAGE_MIN      = 0.5;
    public static final double  AGGRESSIVE_DAMAGE_MAX      = 20.0;
    public static final int     AGGRESSIVE_DURATION        = 200;  // 10 s
    public static final int     AGGRESSIVE_DURATION_MIN    = 20;
    public static final int     AGGRESSIVE_DURATION_MAX    = 2400; // 2 min
    public static final boolean AGGRESSIVE_APPLIES_POISON  = true;
    public static final int     POISON_DURATION            = 100; // 5 s
    public static final int     POISON_DURATION_MIN        = 20;
    public static final int     POISON_DURATION_MAX        = 600;
    public static final int     POISON_AMPLIFIER           = 0;   // Poison I
    public static final int     POISON_AMPLIFIER_MIN       = 0;
    public static final int     POISON_AMPLIFIER_MAX       = 4;
    public static final boolean AGGRESSIVE_APPLIES_NAUSEA  = true;
    public static final int     NAUSEA_DURATION            = 140; // 7 s
    public static final int     NAUSEA_DURATION_MIN        = 20;
    public static final int     NAUSEA_DURATION_MAX        = 600;
}
