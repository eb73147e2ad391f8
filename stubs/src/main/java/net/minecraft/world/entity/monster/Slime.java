// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * A slime hops toward its target and hurts what it touches; a tiny one (size 1) does no harm.
 * Its size scales its box, its max health (size squared) and its hit (size).
 */
public class Slime extends Mob {
    private int size;
    private int jumpDelay;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        setSize(1, true);
    }

    @Override
    public void tick() {
        super.tick();
        LivingEntity target = getTarget();
        if (target == null) return;
        if (--jumpDelay <= 0) {
            jumpDelay = getJumpDelay();
            double distance = distanceTo(target);
            double step = distance > 1.0 ? 1.0 / distance : 1.0;
            // Moves one block straight toward the target, or onto it if nearer; Minecraft's slime
            // jumps with its move control.
            setPos(getX() + (target.getX() - getX()) * step, getY(), getZ() + (target.getZ() - getZ()) * step);
        }
        if (getBoundingBox().intersects(target.getBoundingBox()) && isDealsDamage()) dealDamage(target);
    }

    public void setSize(int size, boolean resetHealth) {
        this.size = Math.max(1, Math.min(size, 127));
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(this.size * this.size);
        if (resetHealth) setHealth(getMaxHealth());
    }

    public int getSize() {
        return size;
    }

    @Override
    public float getBbWidth() {
        return super.getBbWidth() * size;
    }

    @Override
    public float getBbHeight() {
        return super.getBbHeight() * size;
    }

    protected boolean isDealsDamage() {
        return size > 1;
    }

    /** Ticks until the next hop. */
    public int getJumpDelay() {
        return getRandom().nextInt(20) + 10;
    }

    protected float getAttackDamage() {
        return size;
    }

    protected void dealDamage(LivingEntity target) {
        if (isAlive() && target.hurt(damageSources().mobAttack(this), getAttackDamage())) {
            playSound(SoundEvents.SLIME_ATTACK, 1.0F, 1.0F);
        }
    }
}
