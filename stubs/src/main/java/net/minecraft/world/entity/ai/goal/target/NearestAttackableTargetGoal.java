// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Targets the nearest living entity of a class, passing the selector, within the mob's follow range. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final Predicate<LivingEntity> selector;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * This stub ignores randomInterval, mustSee and mustReach; the game searches only about once
     * per randomInterval ticks.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob);
        this.targetType = targetType;
        this.selector = selector;
    }

    /** Whether the mob would take this entity as its target. */
    public boolean canTarget(LivingEntity entity) {
        return entity != mob && entity.isAlive() && targetType.isInstance(entity) && (selector == null || selector.test(entity));
    }

    @Override
    public boolean canUse() {
        double range = mob.getAttribute(Attributes.FOLLOW_RANGE).getValue();
        target = mob.level().getEntitiesOfClass(LivingEntity.class, mob.getBoundingBox().inflate(range, 4.0, range), this::canTarget)
                .stream().min(Comparator.comparingDouble(mob::distanceTo)).orElse(null);
        return target != null;
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }
}
