// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A thrown potion, leaving from its thrower's eyes. Its flight and splash are not played. */
public class ThrownPotion extends Entity {
    private ItemStack item;
    private Entity owner;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity owner) {
        this(EntityType.POTION, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getY() + owner.getEyeHeight() - 0.1, owner.getZ());
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public Entity getOwner() {
        return owner;
    }

    /** Sets off along (x, y, z) at the speed, the direction spread by the inaccuracy. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        double spread = 0.0075 * inaccuracy;
        // Only the velocity is set; Minecraft's shoot also turns the projectile to face its
        // heading.
        setDeltaMovement(new Vec3((x / length + getRandom().nextGaussian() * spread) * velocity,
                (y / length + getRandom().nextGaussian() * spread) * velocity,
                (z / length + getRandom().nextGaussian() * spread) * velocity));
    }
}
