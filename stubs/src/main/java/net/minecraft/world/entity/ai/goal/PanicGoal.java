// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** Runs off somewhere close by while the mob still flinches from a hit. */
public class PanicGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        // The game also panics while burning or freezing.
        return mob.hurtTime > 0;
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(mob.getX() + mob.getRandom().nextInt(11) - 5, mob.getY(),
                mob.getZ() + mob.getRandom().nextInt(11) - 5, speedModifier);
    }
}
