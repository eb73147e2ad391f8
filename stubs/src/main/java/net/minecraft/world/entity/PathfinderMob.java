// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that walks; also the plain class of every mob the mod does not tell apart by class. */
public class PathfinderMob extends Mob {
    public PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
