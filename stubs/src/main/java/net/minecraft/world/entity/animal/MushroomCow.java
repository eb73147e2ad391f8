// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** A mooshroom, red unless set brown; it panics when hurt. Shearing one leaves no mooshroom. */
public class MushroomCow extends PathfinderMob {
    private MushroomType variant = MushroomType.RED;

    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new PanicGoal(this, 2.0));
    }

    /** Declared here, as in the game, with the save pair below: the mod's mixin injects into this class's own methods. */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    public MushroomType getVariant() {
        return variant;
    }

    public void setVariant(MushroomType variant) {
        this.variant = variant;
    }

    public boolean readyForShearing() {
        // The game also refuses babies.
        return isAlive();
    }

    /** The game turns a sheared mooshroom into a cow; the stand-in has no cows, so it just goes. */
    public void shear(SoundSource source) {
        level().playSound(null, this, SoundEvents.MOOSHROOM_SHEAR, source, 1.0F, 1.0F);
        discard();
        for (int i = 0; i < 5; i++) {
            spawnAtLocation(new ItemStack(variant == MushroomType.RED ? Items.RED_MUSHROOM : Items.BROWN_MUSHROOM));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    public enum MushroomType {
        RED,
        BROWN
    }
}
