/*
 * Keeps, for each relationship group, the set of entity types that gameplay code checks mob rules
 * against. A single shared instance starts from hardcoded defaults. On each data reload, prepare
 * reads every JSON file under mob_relationships into a per-group table of entity id to
 * add-or-remove. Apply then rebuilds the defaults and replays that table against the entity
 * registry, logging and skipping entries that fail to parse or resolve. Code may also add or
 * remove types directly, but those changes last only until the next reload.
 */
package com.quamebex.hostileharmony.registry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quamebex.hostileharmony.Constants;

import java.io.IOException;
import java.io.Reader;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.EntityType;

/**
 * Registry mapping each {@link RelationshipGroup} to a set of entity types.
 *
 * <p>Two layers of relationships:
 * <ol>
 *   <li><b>Built-in defaults:</b> set up by {@link #initDefaults()}.</li>
 *   <li><b>Data-driven overrides:</b> loaded from
 *       {@code data/<namespace>/mob_relationships/*.json}. Each entry adds
 *       or removes its entities to or from the named group.</li>
 * </ol>
 *
 * Loaded via the standard {@link SimplePreparableReloadListener} pattern. Each
 * reload resets the groups to the defaults before applying the data overrides.
 */
public class MobRelationshipRegistry extends SimplePreparableReloadListener<Map<RelationshipGroup, Map<String, Boolean>>>
{
    /**
     * Shared instance; the constructor fills the defaults, so lookups answer before any reload has
     * run.
     */
    public static final MobRelationshipRegistry INSTANCE = new MobRelationshipRegistry();
    private static final Gson GSON = new GsonBuilder().create();
    private static final String FOLDER = "mob_relationships";

    /**
     * One insertion-ordered set per group; initDefaults and put replace these sets rather than
     * editing them.
     */
    private final Map<RelationshipGroup, Set<EntityType<?>>> groups = new EnumMap<>(RelationshipGroup.class);

    private MobRelationshipRegistry()
    {
        initDefaults();
    }

    // ---- Public API ----

    /** Returns an unmodifiable set of entity types in the given group. */
    public Set<EntityType<?>> get(RelationshipGroup group)
    {
        // A view returned here wraps the current set object, so it follows later add or remove
        // calls but keeps showing the old set after a reload, since initDefaults puts new sets in
        // place.
        Set<EntityType<?>> s = groups.get(group);
        return s != null ? Collections.unmodifiableSet(s) : Collections.emptySet();
    }

    /** Convenience: does the group contain the given entity type? */
    public boolean contains(RelationshipGroup group, EntityType<?> type)
    {
        Set<EntityType<?>> s = groups.get(group);
        return s != null && s.contains(type);
    }

    /** Mutator API — add to a group. */
    public void addToGroup(RelationshipGroup group, EntityType<?> type)
    {
        // Creates the group's set on first use; the change is lost at the next reload because
        // apply restarts from the defaults.
        groups.computeIfAbsent(group, k -> new LinkedHashSet<>()).add(type);
    }

    /** Mutator API — remove from a group. */
    public void removeFromGroup(RelationshipGroup group, EntityType<?> type)
    {
        Set<EntityType<?>> s = groups.get(group);
        // Removing a type that is not in the group, or from a group without a set, does nothing.
        if (s != null) s.remove(type);
    }

    // ---- Reload listener ----

    @Override
    protected Map<RelationshipGroup, Map<String, Boolean>> prepare(ResourceManager manager, ProfilerFiller profiler)
    {
        // Maps group to entity id to true for add or false for remove. A later operation on the
        // same id overwrites an earlier one, also across files: if one file adds minecraft:cow to
        // SPIDER_PREY and a later file removes it, only the removal reaches apply.
        Map<RelationshipGroup, Map<String, Boolean>> pending = new EnumMap<>(RelationshipGroup.class);
        manager.listResources(FOLDER, loc -> loc.getPath().endsWith(".json")).forEach((location, resource) -> {
            try (Reader reader = resource.openAsReader()) {
                // Gson returns null for an empty file, hence the null check below.
                JsonObject root = GSON.fromJson(reader, JsonObject.class);
                // Files without an "entries" key are skipped silently.
                if (root == null || !root.has("entries")) return;
                // A non-array entries value or a non-object element throws here; the catch below
                // logs it and abandons the rest of this file, but operations already added to
                // pending stay.
                for (JsonElement entryEl : root.getAsJsonArray("entries")) {
                    JsonObject entry = entryEl.getAsJsonObject();
                    if (!entry.has("group") || !entry.has("action") || !entry.has("entities")) continue;

                    // Upper-casing lets files write group names in lower case, such as spider_prey
                    // for SPIDER_PREY.
                    String groupName = entry.get("group").getAsString().toUpperCase(Locale.ROOT);
                    // Any action other than add, in any letter case, counts as remove; remove,
                    // delete or a typo all remove the listed entities.
                    boolean isAdd = entry.get("action").getAsString().equalsIgnoreCase("add");
                    RelationshipGroup group;
                    try {
                        group = RelationshipGroup.valueOf(groupName);
                    } catch (IllegalArgumentException e) {
                        Constants.LOG.warn("[MobRelationshipRegistry] Unknown group '{}' in {} — valid groups: {}",
                                groupName, location, RelationshipGroup.values());
                        continue;
                    }
                    JsonArray entities = entry.getAsJsonArray("entities");
                    // Created before the entity loop, so a group named with an empty entities
                    // array still appears in pending.
                    Map<String, Boolean> ops = pending.computeIfAbsent(group, k -> new LinkedHashMap<>());
                    for (JsonElement entityEl : entities) {
                        // getAsString throws for object or null elements, which ends this file
                        // through the catch below.
                        ops.put(entityEl.getAsString(), isAdd);
                    }
                }
            } catch (IOException | IllegalStateException | ClassCastException
                     | UnsupportedOperationException | JsonParseException e) {
                Constants.LOG.error("[MobRelationshipRegistry] Failed to load {}: {}", location, e.getMessage());
            }
        });
        return pending;
    }

    /**
     * Runs after prepare, with its result; in this reload listener type, prepare reads files away
     * from the game thread and apply makes the changes on it.
     */
    @Override
    protected void apply(Map<RelationshipGroup, Map<String, Boolean>> pending, ResourceManager manager, ProfilerFiller profiler)
    {
        // Re-initialize from defaults, then layer data-driven overrides on top.
        initDefaults();
        for (Map.Entry<RelationshipGroup, Map<String, Boolean>> groupEntry : pending.entrySet()) {
            RelationshipGroup group = groupEntry.getKey();
            // Every group already has a set after initDefaults, so computeIfAbsent only guards
            // against a missing one.
            Set<EntityType<?>> set = groups.computeIfAbsent(group, k -> new LinkedHashSet<>());
            for (Map.Entry<String, Boolean> op : groupEntry.getValue().entrySet()) {
                ResourceLocation id;
                try {
                    // An id without a namespace takes minecraft, so zombie becomes
                    // minecraft:zombie; malformed ids throw and are skipped.
                    id = ResourceLocation.parse(op.getKey());
                } catch (Exception e) {
                    Constants.LOG.warn("[MobRelationshipRegistry] Invalid resource location '{}' — skipping", op.getKey());
                    continue;
                }
                // The entity registry falls back to the pig for unknown ids
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
                // Telling a real pig from the fallback: othermod:bear, when that entity is not
                // registered, yields PIG with a different id and is skipped, while pig parses to
                // minecraft:pig and passes.
                if (type == null || (type == EntityType.PIG && !id.toString().equals("minecraft:pig"))) {
                    Constants.LOG.warn("[MobRelationshipRegistry] Unknown entity '{}' — skipping (mod not loaded?)",
                            op.getKey());
                    continue;
                }
                // Adds and removes apply only in this group; a type removed here stays in other
                // groups.
                if (op.getValue()) set.add(type);
                else set.remove(type);
            }
            Constants.LOG.debug("[MobRelationshipRegistry] Group {} has {} entries after datapack reload",
                    group, set.size());
        }
        // groups holds a set for every group from initDefaults, so this count includes groups that
        // are empty.
        Constants.LOG.info("[MobRelationshipRegistry] Loaded mob relationships ({} groups active)", groups.size());
    }

    // ---- Built-in defaults ----

    private void initDefaults()
    {
        // Clearing first makes each call rebuild every group from scratch.
        groups.clear();

        put(RelationshipGroup.ILLAGER_TYPES,
                EntityType.PILLAGER,
                EntityType.VINDICATOR,
                EntityType.EVOKER,
                EntityType.ILLUSIONER,
                EntityType.WITCH,
                EntityType.RAVAGER,
                EntityType.VEX);

        put(RelationshipGroup.HOSTILE_TO_ILLAGERS,
                EntityType.ZOMBIE,
                EntityType.HUSK,
                EntityType.DROWNED,
                EntityType.ZOMBIE_VILLAGER,
                EntityType.SLIME,
                EntityType.MAGMA_CUBE,
                EntityType.SKELETON,
                EntityType.STRAY,
                EntityType.WITHER_SKELETON,
                EntityType.BLAZE,
                EntityType.GHAST,
                EntityType.PIGLIN,
                EntityType.PIGLIN_BRUTE,
                EntityType.ZOMBIFIED_PIGLIN,
                EntityType.HOGLIN,
                EntityType.ZOGLIN,
                EntityType.SPIDER,
                EntityType.CAVE_SPIDER,
                EntityType.CREEPER,
                EntityType.ENDERMITE,
                EntityType.SILVERFISH,
                EntityType.PHANTOM,
                EntityType.GUARDIAN,
                EntityType.ELDER_GUARDIAN,
                EntityType.SHULKER,
                EntityType.WITHER);

        put(RelationshipGroup.UNDEAD_TYPES,
                EntityType.ZOMBIE,
                EntityType.HUSK,
                EntityType.DROWNED,
                EntityType.ZOMBIE_VILLAGER,
                EntityType.ZOMBIE_HORSE,
                EntityType.SKELETON,
                EntityType.STRAY,
                EntityType.WITHER_SKELETON,
                EntityType.SKELETON_HORSE,
                EntityType.PHANTOM,
                EntityType.ZOGLIN,
                EntityType.ZOMBIFIED_PIGLIN,
                EntityType.WITHER);

        // SPIDER_PREY is FLEE_FROM_SPIDERS plus the wolf, and SPIDER_POISONABLE adds the villager
        // on top of the prey list.
        put(RelationshipGroup.SPIDER_PREY,
                EntityType.RABBIT,
                EntityType.CHICKEN,
                EntityType.FOX,
                EntityType.CAT,
                EntityType.OCELOT,
                EntityType.SHEEP,
                EntityType.PIG,
                EntityType.WOLF,
                EntityType.FROG);

        put(RelationshipGroup.FLEE_FROM_SPIDERS,
                EntityType.RABBIT,
                EntityType.CHICKEN,
                EntityType.FOX,
                EntityType.CAT,
                EntityType.OCELOT,
                EntityType.SHEEP,
                EntityType.PIG,
                EntityType.FROG);

        put(RelationshipGroup.SPIDER_POISONABLE,
                EntityType.RABBIT,
                EntityType.CHICKEN,
                EntityType.FOX,
                EntityType.CAT,
                EntityType.OCELOT,
                EntityType.SHEEP,
                EntityType.PIG,
                EntityType.WOLF,
                EntityType.FROG,
                EntityType.VILLAGER);

        put(RelationshipGroup.SLIME_FRIENDS,
                EntityType.SLIME,
                EntityType.MAGMA_CUBE);

        // Same members as ILLAGER_TYPES except the witch.
        put(RelationshipGroup.WITCH_HEAL_TARGETS,
                EntityType.PILLAGER,
                EntityType.VINDICATOR,
                EntityType.EVOKER,
                EntityType.ILLUSIONER,
                EntityType.RAVAGER,
                EntityType.VEX);
    }

    /**
     * Builds a fresh set per call, so groups listing the same types never share a set object, and
     * replaces whatever set the group had.
     */
    @SafeVarargs
    private void put(RelationshipGroup group, EntityType<?>... types)
    {
        Set<EntityType<?>> set = new LinkedHashSet<>();
        for (EntityType<?> t : types) set.add(t);
        groups.put(group, set);
    }
}
