/*
 * Whenever ServerLevel.addFreshEntity finishes, each Mob it was given is handed to three join
 * handlers in a fixed order: mob targeting, slime behavior, then spider targeting. Entities that
 * are not mobs are ignored.
 */
package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.MobTargetingEvents;
import com.quamebex.hostileharmony.SlimeBehaviorEvents;
import com.quamebex.hostileharmony.SpiderTargetingEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Single hook dispatching entity-join behavior. Hooks {@code ServerLevel.addFreshEntity}.
 */
@Mixin(ServerLevel.class)
public abstract class EntityJoinDispatchMixin {

    @Inject(method = "addFreshEntity", at = @At("TAIL"))
    private void hostileharmony$onEntityJoin(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Players, items and projectiles are not Mob subclasses, so they stop here, and any finer
        // type filtering is left to the handlers.
        if (!(entity instanceof Mob)) return;

        MobTargetingEvents.onJoin((Mob) entity);
        SlimeBehaviorEvents.onJoin((Mob) entity);
        SpiderTargetingEvents.onJoin((Mob) entity);
    }
}
