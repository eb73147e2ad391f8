/*
 * Read-only access to the mod's behaviour settings: boolean switches that turn single mob rules on
 * or off, plus numeric values for mooshroom regrowth and aggression effects. Gameplay code asks
 * this interface instead of a loader's config classes. The Forge implementation answers each call
 * by reading its config entry at that moment, so no order of calls is needed.
 */
package com.quamebex.hostileharmony.platform.services;

import java.util.List;

public interface IConfigHelper
{
    // Illagers
    boolean illagerHostileTargeting();

    boolean illagerFriendlyFireProtection();

    // Hostile mobs
    boolean hostileMobIllagerTargeting();

    boolean zombieSkeletonTargetSlimes();

    boolean wardenAvoidance();

    boolean endermanAvoidance();

    boolean creeperTargetsVillagers();

    boolean ironGolemTargetsCreepers();

    // Spiders
    boolean spiderHunting();

    /**
     * Plain strings, so nothing here checks that they name real entities.
     */
    List<String> spiderExtraPrey();

    boolean animalSpiderFear();

    boolean spiderPoisonAttack();

    boolean villagerSpiderFear();

    boolean pillagerAttacksSpiders();

    boolean wolfAttacksSpiders();

    // Slimes
    boolean slimeAggressiveTargeting();

    boolean slimeArrowImmunity();

    boolean slimePoisonImmunity();

    boolean slimeFearless();

    boolean slimeItemConsumption();

    boolean slimeGrowsOnItemConsumption();

    // Witches & Skeletons
    boolean witchHealsAllies();

    boolean skeletonStatChanges();

    // Mooshrooms
    boolean requireMyceliumForRegrowth();

    int timerRegrowthTicks();

    boolean redMooshroomsAggressive();

    double aggressiveDamage();

    int aggressiveDuration();

    boolean aggressiveAppliesPoison();

    int poisonDuration();

    int poisonAmplifier();

    boolean aggressiveAppliesNausea();

    int nauseaDuration();
}
