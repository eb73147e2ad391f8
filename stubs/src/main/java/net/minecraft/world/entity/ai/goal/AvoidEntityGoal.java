// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Flees the nearest entity of a class that comes within a distance. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeedModifier;
    private LivingEntity toAvoid;

    /**
     * Sprint speed is ignored; the game switches to it when the avoided entity is within 7 blocks.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
    }

    /** Whether the mob flees this entity when it comes close. */
    public boolean avoids(LivingEntity entity) {
        return entity != mob && avoidClass.isInstance(entity);
    }

    @Override
    public boolean canUse() {
        toAvoid = mob.level().getEntitiesOfClass(LivingEntity.class, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist),
                        entity -> avoids(entity) && mob.distanceTo(entity) <= maxDist)
                .stream().min(Comparator.comparingDouble(mob::distanceTo)).orElse(null);
        return toAvoid != null;
    }

    /** Heads straight away from it, as far again as the distance. */
    @Override
    public void start() {
        double dx = mob.getX() - toAvoid.getX(), dz = mob.getZ() - toAvoid.getZ();
        double distance = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        mob.getNavigation().moveTo(mob.getX() + dx / distance * maxDist, mob.getY(), mob.getZ() + dz / distance * maxDist,
                walkSpeedModifier);
    }
}
