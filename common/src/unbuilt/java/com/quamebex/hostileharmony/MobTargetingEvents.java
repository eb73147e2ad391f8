package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.mixin.MobAccessor;
import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;
import com.quamebex.hostileharmony.registry.RelationshipGroup;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;

/**
 * Handles predator/prey AI goal wiring for general mob interactions.
 *
 * <p>Some behaviours use hardcoded {@code EntityType} comparisons; the others
 * are resolved through {@link MobRelationshipRegistry} groups:
 * <ul>
 *   <li>{@link RelationshipGroup#ILLAGER_TYPES} – illager types</li>
 *   <li>{@link RelationshipGroup#HOSTILE_TO_ILLAGERS} – hostile mobs that attack illagers</li>
 *   <li>{@link RelationshipGroup#UNDEAD_TYPES} – mobs that do not avoid the Warden</li>
 * </ul>
 */
public class MobTargetingEvents {

    /**
     * Adds the configured AI goals to a mob joining the level.
     */
    public static void onJoin(Mob mob) {
        // Called for every mob that joins. Each branch checks the type itself, and the goals stay
        // on the mob for its lifetime.
        EntityType<?> type = mob.getType();
        MobRelationshipRegistry reg = MobRelationshipRegistry.INSTANCE;

        // Warden avoidance — everything that isn't undead or the Warden itself
        if (Services.CONFIG.wardenAvoidance()
                && mob instanceof PathfinderMob pathfinder
                && !(mob instanceof Warden)
                && !reg.contains(RelationshipGroup.UNDEAD_TYPES, type)) {
            // Priority 1 on the goal selector, with a 24-block flee radius. Speed is 1.0 at range
            // and 1.5 when close.
            addWardenAvoidance(pathfinder);
        }

        // Villagers flee from Endermen
        if (Services.CONFIG.endermanAvoidance() && type == EntityType.VILLAGER && mob instanceof PathfinderMob pathfinder) {
            // Flee radius is 12 blocks; speed is 1.0 at range and 1.2 when close.
            addAvoidGoal(pathfinder, EnderMan.class, 12.0f, 1.0, 1.2);
        }

        // Zombies, Skeletons, Husks and Strays hunt Slimes
        if (Services.CONFIG.zombieSkeletonTargetSlimes() && isZombieOrSkeleton(type)) {
            // Lower numbers win in a goal selector, so priority 4 ranks below any target goals at
            // 0 to 3.
            addAttackGoal(mob, Slime.class, 4);
        }

        // Illager types attack whatever is in HOSTILE_TO_ILLAGERS
        if (Services.CONFIG.illagerHostileTargeting() && reg.contains(RelationshipGroup.ILLAGER_TYPES, type)) {
            // Group contents are read once, at join. A data reload only changes mobs that join
            // afterwards. An empty group adds no goals.
            for (EntityType<?> target : reg.get(RelationshipGroup.HOSTILE_TO_ILLAGERS)) {
                addAttackGoalByType(mob, target, 3);
            }
        }

        // Hostile mobs that fight illagers attack whatever is in ILLAGER_TYPES
        if (Services.CONFIG.hostileMobIllagerTargeting() && reg.contains(RelationshipGroup.HOSTILE_TO_ILLAGERS, type)) {
            for (EntityType<?> target : reg.get(RelationshipGroup.ILLAGER_TYPES)) {
                // A type listed in both groups runs both loops and gets goals at priorities 2 and
                // 3.
                addAttackGoalByType(mob, target, 2);
            }
        }

        // Creeper → Villager
        if (Services.CONFIG.creeperTargetsVillagers() && type == EntityType.CREEPER) {
            addAttackGoal(mob, Villager.class, 3);
        }

        // Iron Golem → Creeper
        if (Services.CONFIG.ironGolemTargetsCreepers() && type == EntityType.IRON_GOLEM) {
            addAttackGoalByType(mob, EntityType.CREEPER, 3);
        }

        // --- Skeleton stat differentiation ---
        // Skeletons and Strays drop to 6 max health, Wither Skeletons to 8
        if (Services.CONFIG.skeletonStatChanges() && isSkeletonVariant(type)) {
            // Only the base value changes. Current health is clamped so it never exceeds the new
            // maximum, e.g. a skeleton at 20 HP drops to 6.
            double maxHp = type == EntityType.WITHER_SKELETON ? 8.0 : 6.0;
            AttributeInstance attr = mob.getAttribute(Attributes.MAX_HEALTH);
            // If the mob has no max-health attribute, health is left untouched.
            if (attr != null) {
                attr.setBaseValue(maxHp);
                if (mob.getHealth() > maxHp) mob.setHealth((float)maxHp);
            }
        }
    }

    // ========== PRIVATE HELPERS ==========

    private static boolean isZombieOrSkeleton(EntityType<?> type) {
        // Husk and Stray are included; Wither Skeleton is not.
        return type == EntityType.ZOMBIE
                || type == EntityType.SKELETON
                || type == EntityType.HUSK
                || type == EntityType.STRAY;
    }

    /**
     * Husk is excluded here, so husks hunt slimes but keep their normal health.
     */
    private static boolean isSkeletonVariant(EntityType<?> type) {
        return type == EntityType.SKELETON
                || type == EntityType.STRAY
                || type == EntityType.WITHER_SKELETON;
    }

    private static void addWardenAvoidance(PathfinderMob mob) {
        ((MobAccessor) mob).hostileharmony$getGoalSelector().addGoal(1, new AvoidEntityGoal<>(mob, Warden.class, 24.0f, 1.0, 1.5));
    }

    /**
     * Adds an attack goal targeting a specific class of living entity.
     * Use for hardcoded behaviours (e.g. Creeper → Villager).
     */
    private static <T extends LivingEntity> void addAttackGoal(Mob mob, Class<T> targetClass, int priority) {
        ((MobAccessor) mob).hostileharmony$getTargetSelector().addGoal(priority, new NearestAttackableTargetGoal<>(mob, targetClass, true));
    }

    /**
     * Adds an attack goal targeting a specific {@link EntityType} instance.
     * Matches by equality so it works for any registered mob entity type.
     */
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
     * Always uses priority 1, the same slot as Warden avoidance. slow applies at range and fast
     * when the threat is close.
     */
    private static <T extends PathfinderMob> void addAvoidGoal(PathfinderMob mob, Class<T> fleeFrom, float distance, double slow, double fast) {
        ((MobAccessor) mob).hostileharmony$getGoalSelector().addGoal(1, new AvoidEntityGoal<>(mob, fleeFrom, distance, slow, fast));
    }
}
