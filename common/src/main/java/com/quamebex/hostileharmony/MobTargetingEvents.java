/*
 * Adds extra AI goals and stat changes to a mob, with each rule in onJoin gated by its own config
 * toggle. Each enabled rule that matches the mob's type or class calls a helper. The helper
 * reaches the mob's goal or target selector through MobAccessor and registers a new
 * AvoidEntityGoal or NearestAttackableTargetGoal. Group membership comes from the
 * MobRelationshipRegistry singleton. The rules are independent, so one call can give a single mob
 * several new goals.
 */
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

public class MobTargetingEvents {

    /**
     * Checks every rule in order against the given mob; each call adds fresh goals without looking
     * for ones already present.
     */
    public static void onJoin(Mob livingEntity) {
        EntityType<?> type = livingEntity.getType();
        MobRelationshipRegistry reg = MobRelationshipRegistry.INSTANCE;

        // Every pathfinding mob except wardens and the registry's undead types gets a priority-1
        // goal to flee wardens within 24 blocks.
        if (Services.CONFIG.wardenAvoidance() && livingEntity instanceof PathfinderMob pathfinderMob) {
            if (!(pathfinderMob instanceof Warden) && !reg.contains(RelationshipGroup.UNDEAD_TYPES, type)) {
                addWardenAvoidance(pathfinderMob);
            }
        }

        // Only villagers get this goal, fleeing endermen within 12 blocks at walk speed 1.0 and
        // sprint speed 1.2.
        if (Services.CONFIG.endermanAvoidance() && type == EntityType.VILLAGER && livingEntity instanceof PathfinderMob pathfinderMob) {
            addAvoidGoal(pathfinderMob, EnderMan.class, 12.0F, 1.0D, 1.2D);
        }

        if (Services.CONFIG.zombieSkeletonTargetSlimes() && isZombieOrSkeleton(type)) {
            addAttackGoal(livingEntity, Slime.class, 4);
        }

        // This rule and the next mirror each other, so with both toggles on, illagers and the
        // HOSTILE_TO_ILLAGERS types target each other, with one priority-2 goal per listed type.
        if (Services.CONFIG.illagerHostileTargeting() && reg.contains(RelationshipGroup.ILLAGER_TYPES, type)) {
            for (EntityType<?> target : reg.get(RelationshipGroup.HOSTILE_TO_ILLAGERS)) {
                addAttackGoalByType(livingEntity, target, 2);
            }
        }

        if (Services.CONFIG.hostileMobIllagerTargeting() && reg.contains(RelationshipGroup.HOSTILE_TO_ILLAGERS, type)) {
            for (EntityType<?> target : reg.get(RelationshipGroup.ILLAGER_TYPES)) {
                addAttackGoalByType(livingEntity, target, 2);
            }
        }

        if (Services.CONFIG.creeperTargetsVillagers() && type == EntityType.CREEPER) {
            addAttackGoal(livingEntity, Villager.class, 3);
        }

        if (Services.CONFIG.ironGolemTargetsCreepers() && type == EntityType.IRON_GOLEM) {
            addAttackGoalByType(livingEntity, EntityType.CREEPER, 3);
        }

        // Sets max health to 8 for wither skeletons and 6 for skeletons and strays, then clamps
        // current health: a skeleton at 20 drops to 6, while one already at 5 keeps 5.
        if (Services.CONFIG.skeletonStatChanges() && isSkeletonVariant(type)) {
            double maxHp = type == EntityType.WITHER_SKELETON ? 8.0 : 6.0;
            AttributeInstance attr = livingEntity.getAttribute(Attributes.MAX_HEALTH);
            if (attr != null) {
                attr.setBaseValue(maxHp);
                if (livingEntity.getHealth() > maxHp) {
                    livingEntity.setHealth((float) maxHp);
                }
            }
        }
    }

    /**
     * Husks and strays count alongside plain zombies and skeletons; any other type returns false.
     */
    private static boolean isZombieOrSkeleton(EntityType<?> type) {
        return type == EntityType.ZOMBIE
            || type == EntityType.SKELETON
            || type == EntityType.HUSK
            || type == EntityType.STRAY;
    }

    private static boolean isSkeletonVariant(EntityType<?> type) {
        return type == EntityType.SKELETON
            || type == EntityType.STRAY
            || type == EntityType.WITHER_SKELETON;
    }

    private static void addWardenAvoidance(PathfinderMob mob) {
        ((MobAccessor) mob).hostileharmony$getGoalSelector().addGoal(1, new AvoidEntityGoal<>(mob, Warden.class, 24.0F, 1.0D, 1.5D));
    }

    /**
     * Matches by Java class, so subclasses of targetClass are also targeted; the true flag makes
     * the goal require line of sight.
     */
    private static <T extends LivingEntity> void addAttackGoal(Mob mob, Class<T> targetClass, int priority) {
        ((MobAccessor) mob).hostileharmony$getTargetSelector().addGoal(priority,
            new NearestAttackableTargetGoal<>(mob, targetClass, true));
    }

    /**
     * Matches by exact EntityType rather than class, using LivingEntity as the class filter plus a
     * predicate comparing types. The goal uses a random interval of 10, requires sight but not
     * reachability, and remembers an unseen target for 100 ticks.
     */
    private static void addAttackGoalByType(Mob mob, EntityType<?> target, int priority) {
        ((MobAccessor) mob).hostileharmony$getTargetSelector().addGoal(priority,
            new NearestAttackableTargetGoal<>(mob, LivingEntity.class, 10, true, false,
                (entity) -> entity.getType() == target).setUnseenMemoryTicks(100));
    }

    /**
     * Always uses priority 1 in the goal selector, the same slot warden avoidance uses.
     */
    private static <T extends PathfinderMob> void addAvoidGoal(PathfinderMob mob, Class<T> fleeFrom, float distance, double slow, double fast) {
        ((MobAccessor) mob).hostileharmony$getGoalSelector().addGoal(1, new AvoidEntityGoal<>(mob, fleeFrom, distance, slow, fast));
    }
}
