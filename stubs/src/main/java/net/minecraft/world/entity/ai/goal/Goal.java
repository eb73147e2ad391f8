// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.ai.goal;

/** Something a mob may do: it runs when it can be used and nothing before it in its selector can. */
public abstract class Goal {
    public abstract boolean canUse();

    public void start() {
    }
}
