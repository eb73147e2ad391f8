// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/** A living entity with an AI: goals to move by, goals to choose a target by, and a path to walk. */
public class Mob extends LivingEntity {
    /** The damage of one melee hit; the stand-in gives every mob the same. */
    private static final float ATTACK_DAMAGE = 2.0F;
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    @Override
    public void tick() {
        super.tick();
        if (target != null && !target.isAlive()) target = null;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /** Returns whether the hit landed. */
    public boolean doHurtTarget(Entity target) {
        // No knockback or enchantment bonus in this stub, unlike the game.
        return target instanceof LivingEntity living && living.hurt(damageSources().mobAttack(this), ATTACK_DAMAGE);
    }
}
