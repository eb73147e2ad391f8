package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.mixin.MobAccessor;
import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;
import com.quamebex.hostileharmony.registry.RelationshipGroup;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;

/**
 * Adds spider-related AI goals:
 * <ul>
 *   <li>Spider ecosystem prey targeting (spiders hunt configured prey mobs)</li>
 *   <li>Spider fear avoidance (prey animals and villagers flee from nearby spiders)</li>
 *   <li>Wolves and pillagers attack spiders</li>
 * </ul>
 */
public class SpiderTargetingEvents {

    /** How far prey animals flee from spiders by default. */
    private static final float DEFAULT_FLEE_DISTANCE = 10.0f;

    /** Rabbits scatter from a farther distance. */
    private static final float RABBIT_FLEE_DISTANCE = 14.0f;

    /** Foxes flee from a slightly shorter distance than rabbits. */
    private static final float FOX_FLEE_DISTANCE = 12.0f;

    /** Flee distance for villagers avoiding spiders. */
    private static final float VILLAGER_FLEE_DISTANCE = 12.0f;

    /**
     * The spider rule uses instanceof, so subclasses such as CaveSpider also hunt. The other rules
     * compare exact types.
     */
    public static void onJoin(Mob mob) {
        EntityType<?> type = mob.getType();
        MobRelationshipRegistry reg = MobRelationshipRegistry.INSTANCE;

        // Spiders hunt all prey types listed in SPIDER_PREY and the spider_extra_prey config.
        // Each prey entry adds an attack goal at priority 2.
        if (Services.CONFIG.spiderHunting() && mob instanceof Spider spider) {
            // The group is read at join, so a data reload only affects spiders that join
            // afterwards.
            for (EntityType<?> prey : reg.get(RelationshipGroup.SPIDER_PREY)) {
                addAttackGoalByType(spider, prey, 2);
            }
            // --- Extra prey from config ---
            for (String id : Services.CONFIG.spiderExtraPrey()) {
                // Config IDs are parsed again on every spider join, so an invalid entry logs a
                // warning each time a spider joins.
                EntityType<?> extraPrey = resolveEntityType(id);
                // An ID already in SPIDER_PREY adds a second, identical goal.
                if (extraPrey != null) addAttackGoalByType(spider, extraPrey, 2);
            }
        }

        // Any entity in FLEE_FROM_SPIDERS flees when spiders are nearby.
        // Rabbits flee from the farthest distance, foxes slightly less,
        // everything else uses the default
        if (Services.CONFIG.animalSpiderFear() && reg.contains(RelationshipGroup.FLEE_FROM_SPIDERS, type)
                && mob instanceof PathfinderMob pathfinder) {
            float dist = fleeDistanceFor(type);
            // Speed is 1.25 at range and 1.5 when close. Distance comes from fleeDistanceFor, e.g.
            // 14 blocks for a rabbit.
            addAvoidGoalByType(pathfinder, Spider.class, dist, 1.25, 1.5);
            addAvoidGoalByType(pathfinder, CaveSpider.class, dist, 1.25, 1.5);
        }

        // Wolves attack spiders and cave spiders
        if (Services.CONFIG.wolfAttacksSpiders() && type == EntityType.WOLF) {
            // Priority 4 ranks below any of the wolf's target goals numbered 0 to 3.
            addAttackGoalByType(mob, EntityType.SPIDER, 4);
            addAttackGoalByType(mob, EntityType.CAVE_SPIDER, 4);
        }

        // --- Villager spider fear ---
        // Villagers flee from spiders and cave spiders.
        if (Services.CONFIG.villagerSpiderFear() && type == EntityType.VILLAGER && mob instanceof PathfinderMob pathfinder) {
            // Villagers flee more slowly than animals: 0.8 at range and 1.0 when close.
            addAvoidGoalByType(pathfinder, Spider.class, VILLAGER_FLEE_DISTANCE, 0.8, 1.0);
            addAvoidGoalByType(pathfinder, CaveSpider.class, VILLAGER_FLEE_DISTANCE, 0.8, 1.0);
        }

        // --- Pillagers attack spiders ---
        if (Services.CONFIG.pillagerAttacksSpiders() && type == EntityType.PILLAGER) {
            addAttackGoalByType(mob, EntityType.SPIDER, 3);
            addAttackGoalByType(mob, EntityType.CAVE_SPIDER, 3);
        }
    }

    // ===== PRIVATE HELPERS =====

    /**
     * Returns a per-entity flee distance for animals that react to spiders.
     * Rabbits flee the farthest; foxes flee from a slightly shorter distance.
     */
    private static float fleeDistanceFor(EntityType<?> type) {
        // Only called for FLEE_FROM_SPIDERS members. A rabbit or fox left out of that group never
        // uses these distances.
        if (type == EntityType.RABBIT) return RABBIT_FLEE_DISTANCE;
        if (type == EntityType.FOX)    return FOX_FLEE_DISTANCE;
        return DEFAULT_FLEE_DISTANCE;
    }

    private static void addAttackGoalByType(Mob mob, EntityType<?> target, int priority) {
        ((MobAccessor) mob).hostileharmony$getTargetSelector().addGoal(priority, new NearestAttackableTargetGoal<>(
                mob,
                LivingEntity.class,
                10, // random scan interval
                true,
                false,
                entity -> entity.getType() == target
        ));
    }

    /**
     * Adds an avoidance goal matching by entity class (Spider vs CaveSpider are separate types).
     */
    private static <T extends PathfinderMob> void addAvoidGoalByType(PathfinderMob mob, Class<T> fleeFrom, float distance, double slow, double fast) {
        ((MobAccessor) mob).hostileharmony$getGoalSelector().addGoal(1, new AvoidEntityGoal<>(mob, fleeFrom, distance, slow, fast));
    }

    /**
     * Resolves a raw entity ID string (e.g. {@code "minecraft:bat"}) to an
     * {@link EntityType}. Returns {@code null} and logs a warning if the ID is
     * malformed or refers to an entity that isn't registered (mod not loaded).
     */
    private static EntityType<?> resolveEntityType(String id) {
        ResourceLocation loc;
        try {
            // Parsing throws on malformed IDs. The catch is broad so any bad entry is skipped
            // instead of failing the join.
            loc = ResourceLocation.parse(id);
        } catch (Exception e) {
            Constants.LOG.warn("[SpiderTargetingEvents] Invalid entity ID '{}' in spider_extra_prey — skipping", id);
            return null;
        }
        // The entity type registry falls back to PIG for unknown IDs, so a PIG
        // result only counts when the ID really was minecraft:pig.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(loc);
        // "pig" without a namespace parses to minecraft:pig, so it passes this check just like the
        // full ID.
        if (type == null || (type == EntityType.PIG && !loc.toString().equals("minecraft:pig"))) {
            Constants.LOG.warn("[SpiderTargetingEvents] Unknown entity '{}' in spider_extra_prey (mod not loaded?)", id);
            return null;
        }
        return type;
    }
}
