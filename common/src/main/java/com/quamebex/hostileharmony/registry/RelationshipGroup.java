package com.quamebex.hostileharmony.registry;

/**
 * Symbolic name for a category of mob relationships. Goals query
 * {@link MobRelationshipRegistry} by group rather than hardcoding entity types,
 * which makes the rules tunable from JSON via {@code data/<namespace>/mob_relationships/*.json}.
 */
public enum RelationshipGroup
{
    /**
     * The names are matched against the upper-cased "group" string in the JSON files, so renaming
     * one breaks the data files that use it.
     */
    ILLAGER_TYPES,
    HOSTILE_TO_ILLAGERS,
    UNDEAD_TYPES,
    SPIDER_PREY,
    FLEE_FROM_SPIDERS,
    SPIDER_POISONABLE,
    SLIME_FRIENDS,
    WITCH_HEAL_TARGETS
}
