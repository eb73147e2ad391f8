/*
 * Forge implementation of the settings interface: each method reads one ForgeConfig entry with
 * get() and returns it, unboxed for the primitive return types. Nothing is cached or stored here,
 * so each call goes back to the config entry.
 */
package com.quamebex.hostileharmony.platform;

import com.quamebex.hostileharmony.config.ForgeConfig;
import com.quamebex.hostileharmony.platform.services.IConfigHelper;

import java.util.List;

/**
 * Silences warnings about APIs marked for removal that the config access below relies on.
 */
@SuppressWarnings("removal")
public class ForgeConfigHelper implements IConfigHelper
{

    /**
     * Each boolean getter returns its entry's value directly; unlike spiderExtraPrey, no copy is
     * made.
     */
    @Override
    public boolean illagerHostileTargeting() { return ForgeConfig.ILLAGER_HOSTILE_TARGETING.get(); }

    @Override
    public boolean illagerFriendlyFireProtection() { return ForgeConfig.ILLAGER_FRIENDLY_FIRE_PROTECTION.get(); }

    @Override
    public boolean hostileMobIllagerTargeting() { return ForgeConfig.HOSTILE_MOB_ILLAGER_TARGETING.get(); }

    @Override
    public boolean zombieSkeletonTargetSlimes() { return ForgeConfig.ZOMBIE_SKELETON_TARGET_SLIMES.get(); }

    @Override
    public boolean wardenAvoidance() { return ForgeConfig.WARDEN_AVOIDANCE.get(); }

    @Override
    public boolean endermanAvoidance() { return ForgeConfig.ENDERMAN_AVOIDANCE.get(); }

    @Override
    public boolean creeperTargetsVillagers() { return ForgeConfig.CREEPER_TARGETS_VILLAGERS.get(); }

    @Override
    public boolean ironGolemTargetsCreepers() { return ForgeConfig.IRON_GOLEM_TARGETS_CREEPERS.get(); }

    @Override
    public boolean spiderHunting() { return ForgeConfig.SPIDER_HUNTING.get(); }

    /**
     * List.copyOf returns an unmodifiable snapshot, so callers cannot change the config list
     * through it and later config edits do not alter a list already handed out; it throws
     * NullPointerException if any element is null.
     */
    @Override
    public List<String> spiderExtraPrey() { return List.copyOf(ForgeConfig.SPIDER_EXTRA_PREY.get()); }

    @Override
    public boolean animalSpiderFear() { return ForgeConfig.ANIMAL_SPIDER_FEAR.get(); }

    @Override
    public boolean spiderPoisonAttack() { return ForgeConfig.SPIDER_POISON_ATTACK.get(); }

    @Override
    public boolean villagerSpiderFear() { return ForgeConfig.VILLAGER_SPIDER_FEAR.get(); }

    @Override
    public boolean pillagerAttacksSpiders() { return ForgeConfig.PILLAGER_ATTACKS_SPIDERS.get(); }

    @Override
    public boolean wolfAttacksSpiders() { return ForgeConfig.WOLF_ATTACKS_SPIDERS.get(); }

    @Override
    public boolean slimeAggressiveTargeting() { return ForgeConfig.SLIME_AGGRESSIVE_TARGETING.get(); }

    @Override
    public boolean slimeArrowImmunity() { return ForgeConfig.SLIME_ARROW_IMMUNITY.get(); }

    @Override
    public boolean slimePoisonImmunity() { return ForgeConfig.SLIME_POISON_IMMUNITY.get(); }

    @Override
    public boolean slimeFearless() { return ForgeConfig.SLIME_FEARLESS.get(); }

    @Override
    public boolean slimeItemConsumption() { return ForgeConfig.SLIME_ITEM_CONSUMPTION.get(); }

    @Override
    public boolean slimeGrowsOnItemConsumption() { return ForgeConfig.SLIME_GROWS_ON_ITEM_CONSUMPTION.get(); }

    @Override
    public boolean witchHealsAllies() { return ForgeConfig.WITCH_HEALS_ALLIES.get(); }

    @Override
    public boolean skeletonStatChanges() { return ForgeConfig.SKELETON_STAT_CHANGES.get(); }

    @Override
    public boolean requireMyceliumForRegrowth() { return ForgeConfig.REQUIRE_MYCELIUM_FOR_REGROWTH.get(); }

    /**
     * Returned as read; no range check is done here.
     */
    @Override
    public int timerRegrowthTicks() { return ForgeConfig.TIMER_REGROWTH_TICKS.get(); }

    @Override
    public boolean redMooshroomsAggressive() { return ForgeConfig.RED_MOOSHROOMS_AGGRESSIVE.get(); }

    /**
     * The double and int getters below likewise pass values through unchanged, so a caller using
     * them for effect timing or damage gets exactly what the config holds.
     */
    @Override
    public double aggressiveDamage() { return ForgeConfig.AGGRESSIVE_DAMAGE.get(); }

    @Override
    public int aggressiveDuration() { return ForgeConfig.AGGRESSIVE_DURATION.get(); }

    @Override
    public boolean aggressiveAppliesPoison() { return ForgeConfig.AGGRESSIVE_APPLIES_POISON.get(); }

    @Override
    public int poisonDuration() { return ForgeConfig.POISON_DURATION.get(); }

    /**
     * No clamping here either; whatever the poison amplifier entry holds is returned.
     */
    @Override
    public int poisonAmplifier() { return ForgeConfig.POISON_AMPLIFIER.get(); }

    @Override
    public boolean aggressiveAppliesNausea() { return ForgeConfig.AGGRESSIVE_APPLIES_NAUSEA.get(); }

    @Override
    public int nauseaDuration() { return ForgeConfig.NAUSEA_DURATION.get(); }
}
