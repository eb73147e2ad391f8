// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** A goal that picks the mob's target. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    public TargetGoal(Mob mob) {
        this.mob = mob;
    }

    /** How long a target out of sight is kept; the stand-in has no line of sight, so it never matters. */
    public TargetGoal setUnseenMemoryTicks(int ticks) {
        return this;
    }
}
