// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Witch extends PathfinderMob {
    private boolean usingItem;

    public Witch(EntityType<? extends Witch> type, Level level) {
        super(type, level);
    }

    /** A witch drinks a potion of her own while she uses an item. */
    public void setUsingItem(boolean usingItem) {
        this.usingItem = usingItem;
    }

    public boolean isDrinkingPotion() {
        return usingItem;
    }
}
