/*
 * Casting any Mob to this interface returns its live selector objects, so goals added or removed
 * through them change that mob's AI directly.
 */
package com.quamebex.hostileharmony.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes non-public {@link Mob} fields (goal/target selectors).
 */
@Mixin(Mob.class)
public interface MobAccessor {

    @Accessor("goalSelector")
    GoalSelector hostileharmony$getGoalSelector();

    @Accessor("targetSelector")
    GoalSelector hostileharmony$getTargetSelector();
}
