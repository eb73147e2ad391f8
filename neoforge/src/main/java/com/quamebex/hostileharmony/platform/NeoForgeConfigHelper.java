/*
 * Supplies the mod's behaviour toggles and numeric settings to shared code through the
 * IConfigHelper service interface, backed by the static entries of NeoForgeConfig. Each accessor
 * calls get() on its entry whenever it is invoked and keeps no copy, so callers always see the
 * value the config holds at that moment. The methods share no state of their own and need no
 * particular call order.
 */
package com.quamebex.hostileharmony.platform;

import com.quamebex.hostileharmony.config.NeoForgeConfig;
import com.quamebex.hostileharmony.platform.services.IConfigHelper;

import java.util.List;

/**
 * Holds no fields, and each method returns the value of one NeoForgeConfig entry. To add a
 * setting, add the entry to NeoForgeConfig, declare the method on IConfigHelper, and return that
 * entry's get() result here with the matching return type.
 */
public class NeoForgeConfigHelper implements IConfigHelper {

    @Override
    public boolean illagerHostileTargeting() {
        return NeoForgeConfig.ILLAGER_HOSTILE_TARGETING.get();
    }

    @Override
    public boolean illagerFriendlyFireProtection() {
        return NeoForgeConfig.ILLAGER_FRIENDLY_FIRE_PROTECTION.get();
    }

    @Override
    public boolean hostileMobIllagerTargeting() {
        return NeoForgeConfig.HOSTILE_MOB_ILLAGER_TARGETING.get();
    }

    @Override
    public boolean zombieSkeletonTargetSlimes() {
        return NeoForgeConfig.ZOMBIE_SKELETON_TARGET_SLIMES.get();
    }

    @Override
    public boolean wardenAvoidance() {
        return NeoForgeConfig.WARDEN_AVOIDANCE.get();
    }

    @Override
    public boolean endermanAvoidance() {
        return NeoForgeConfig.ENDERMAN_AVOIDANCE.get();
    }

    @Override
    public boolean creeperTargetsVillagers() {
        return NeoForgeConfig.CREEPER_TARGETS_VILLAGERS.get();
    }

    @Override
    public boolean ironGolemTargetsCreepers() {
        return NeoForgeConfig.IRON_GOLEM_TARGETS_CREEPERS.get();
    }

    @Override
    public boolean spiderHunting() {
        return NeoForgeConfig.SPIDER_HUNTING.get();
    }

    /**
     * Unlike the other accessors, this one wraps the value in List.copyOf, which returns an
     * unmodifiable list. Callers therefore cannot change the config's list through the result.
     * List.copyOf also throws NullPointerException if the list or any element in it is null.
     */
    @Override
    public List<String> spiderExtraPrey() {
        return List.copyOf(NeoForgeConfig.SPIDER_EXTRA_PREY.get());
    }

    @Override
    public boolean animalSpiderFear() {
        return NeoForgeConfig.ANIMAL_SPIDER_FEAR.get();
    }

    @Override
    public boolean spiderPoisonAttack() {
        return NeoForgeConfig.SPIDER_POISON_ATTACK.get();
    }

    @Override
    public boolean villagerSpiderFear() {
        return NeoForgeConfig.VILLAGER_SPIDER_FEAR.get();
    }

    @Override
    public boolean pillagerAttacksSpiders() {
        return NeoForgeConfig.PILLAGER_ATTACKS_SPIDERS.get();
    }

    @Override
    public boolean wolfAttacksSpiders() {
        return NeoForgeConfig.WOLF_ATTACKS_SPIDERS.get();
    }

    @Override
    public boolean slimeAggressiveTargeting() {
        return NeoForgeConfig.SLIME_AGGRESSIVE_TARGETING.get();
    }

    @Override
    public boolean slimeArrowImmunity() {
        return NeoForgeConfig.SLIME_ARROW_IMMUNITY.get();
    }

    @Override
    public boolean slimePoisonImmunity() {
        return NeoForgeConfig.SLIME_POISON_IMMUNITY.get();
    }

    @Override
    public boolean slimeFearless() {
        return NeoForgeConfig.SLIME_FEARLESS.get();
    }

    @Override
    public boolean slimeItemConsumption() {
        return NeoForgeConfig.SLIME_ITEM_CONSUMPTION.get();
    }

    @Override
    public boolean slimeGrowsOnItemConsumption() {
        return NeoForgeConfig.SLIME_GROWS_ON_ITEM_CONSUMPTION.get();
    }

    @Override
    public boolean witchHealsAllies() {
        return NeoForgeConfig.WITCH_HEALS_ALLIES.get();
    }

    @Override
    public boolean skeletonStatChanges() {
        return NeoForgeConfig.SKELETON_STAT_CHANGES.get();
    }

    @Override
    public boolean requireMyceliumForRegrowth() {
        return NeoForgeConfig.REQUIRE_MYCELIUM_FOR_REGROWTH.get();
    }

    /**
     * Nothing clamps or checks this value here, so it reaches callers exactly as the config entry
     * reports it. The same holds for the other int accessors below.
     */
    @Override
    public int timerRegrowthTicks() {
        return NeoForgeConfig.TIMER_REGROWTH_TICKS.get();
    }

    @Override
    public boolean redMooshroomsAggressive() {
        return NeoForgeConfig.RED_MOOSHROOMS_AGGRESSIVE.get();
    }

    /**
     * This is the only setting read as a double. As with the int settings, no bounds are applied
     * in this class.
     */
    @Override
    public double aggressiveDamage() {
        return NeoForgeConfig.AGGRESSIVE_DAMAGE.get();
    }

    @Override
    public int aggressiveDuration() {
        return NeoForgeConfig.AGGRESSIVE_DURATION.get();
    }

    @Override
    public boolean aggressiveAppliesPoison() {
        return NeoForgeConfig.AGGRESSIVE_APPLIES_POISON.get();
    }

    @Override
    public int poisonDuration() {
        return NeoForgeConfig.POISON_DURATION.get();
    }

    /**
     * Returned as given, with no offset added or removed here. Whatever convention the caller
     * applies to amplifier values must be handled at the point of use.
     */
    @Override
    public int poisonAmplifier() {
        return NeoForgeConfig.POISON_AMPLIFIER.get();
    }

    @Override
    public boolean aggressiveAppliesNausea() {
        return NeoForgeConfig.AGGRESSIVE_APPLIES_NAUSEA.get();
    }

    @Override
    public int nauseaDuration() {
        return NeoForgeConfig.NAUSEA_DURATION.get();
    }
}
