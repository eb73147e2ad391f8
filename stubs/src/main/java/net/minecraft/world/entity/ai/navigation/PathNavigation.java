// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Walks the mob in a straight line over flat ground, to a point or after an entity. */
public class PathNavigation {
    /** Blocks a mob walks in a tick at speed modifier 1. */
    private static final double WALK_PER_TICK = 0.2;
    private final Mob mob;
    private Entity following;
    private double x, z, speed;
    private boolean moving;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity entity, double speed) {
        following = entity;
        this.speed = speed;
        moving = true;
        return true;
    }

    /**
     * Always true; the game gives false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        following = null;
        this.x = x;
        this.z = z;
        this.speed = speed;
        moving = true;
        return true;
    }

    public void stop() {
        following = null;
        moving = false;
    }

    /** One step; a point is reached within a block, an entity is followed until stopped. */
    public void tick() {
        if (!moving) return;
        if (following != null) {
            x = following.getX();
            z = following.getZ();
        }
        double dx = x - mob.getX(), dz = z - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance <= 1.0) {
            moving = following != null;
            return;
        }
        double step = Math.min(WALK_PER_TICK * speed, distance - 1.0) / distance;
        mob.setPos(mob.getX() + dx * step, mob.getY(), mob.getZ() + dz * step);
    }
}
