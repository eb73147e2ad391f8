package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;
import com.quamebex.hostileharmony.registry.RelationshipGroup;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevent illagers from damaging another illager. Gated by
 * {@code illagerFriendlyFireProtection()} — when the config is off, the
 * injected check short-circuits immediately and this mixin becomes a no-op.
 */
@Mixin(LivingEntity.class)
public abstract class IllagerFriendlyFireMixin {

    /**
     * Cancelling at HEAD with false makes hurt report no damage and skips all vanilla damage
     * handling, including knockback and anger.
     */
    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void hostileharmony$preventIllagerFriendlyFire(DamageSource source, float amount,
                                                           CallbackInfoReturnable<Boolean> cir) {
        // Config is read on every hurt call, so toggling it takes effect without a restart.
        if (!Services.CONFIG.illagerFriendlyFireProtection()) return;

        LivingEntity self = (LivingEntity) (Object) this;

        MobRelationshipRegistry reg = MobRelationshipRegistry.INSTANCE;

        // both this entity and the attacker must be illagers
        if (reg.contains(RelationshipGroup.ILLAGER_TYPES, self.getType())) {
            // getEntity is the responsible entity, so an arrow fired by an illager counts as that
            // illager and is blocked too.
            Entity attacker = source.getEntity();
            // Environmental damage has a null entity and is never blocked.
            if (attacker != null && reg.contains(RelationshipGroup.ILLAGER_TYPES, attacker.getType())) {
                cir.setReturnValue(false);
            }
        }
    }
}
