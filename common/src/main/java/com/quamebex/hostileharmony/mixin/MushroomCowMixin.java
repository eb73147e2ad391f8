/*
 * Every mooshroom gets two client-synced flags, sheared and aggressive, plus four server-side
 * values: a regrowth timer, an aggression timer, an attack cooldown and a target UUID, all
 * reachable through IShearableMushroomCow. Shearing is intercepted so that an unsheared cow is
 * only flagged and drops mushrooms, and readyForShearing answers false while the flag is set. All
 * six values are written to the entity's save tag under MAC_ keys and read back from it. This
 * class never decrements the timers; it only stores, saves and exposes them.
 */
package com.quamebex.hostileharmony.mixin;

import com.quamebex.hostileharmony.IShearableMushroomCow;
import com.quamebex.hostileharmony.platform.Services;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Core mixin: adds shear state + aggression state to every mooshroom and
 * replaces vanilla shear behavior.
 */
@Mixin(MushroomCow.class)
public abstract class MushroomCowMixin implements IShearableMushroomCow {

    /**
     * This flag is synced to clients through entity data, so it must be registered in
     * defineSynchedData before any get or set, which the TAIL injection below does.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> mooshroomsarentcows$DATA_SHEARED =
            SynchedEntityData.defineId(MushroomCow.class, EntityDataSerializers.BOOLEAN);

    @Unique
    private static final EntityDataAccessor<Boolean> mooshroomsarentcows$DATA_AGGRESSIVE =
            SynchedEntityData.defineId(MushroomCow.class, EntityDataSerializers.BOOLEAN);

    /**
     * These are the save-tag keys, and renaming any of them makes existing saves load with
     * defaults, because the reader skips keys that are absent.
     */
    @Unique
    private static final String mooshroomsarentcows$SHEARED_TAG = "MAC_Sheared";

    @Unique
    private static final String mooshroomsarentcows$REGROW_TIMER_TAG = "MAC_RegrowTimer";

    @Unique
    private static final String mooshroomsarentcows$AGGRESSIVE_TAG = "MAC_Aggressive";

    @Unique
    private static final String mooshroomsarentcows$AGGRESSIVE_TIMER_TAG = "MAC_AggressiveTimer";

    @Unique
    private static final String mooshroomsarentcows$ATTACK_COOLDOWN_TAG = "MAC_AttackCooldown";

    @Unique
    private static final String mooshroomsarentcows$TARGET_UUID_TAG = "MAC_TargetUUID";

    /**
     * Counts ticks until regrowth and is armed by setSheared only when regrowth does not require
     * mycelium.
     */
    @Unique
    private int mooshroomsarentcows$regrowTimer = 0;

    @Unique
    private int mooshroomsarentcows$aggressiveTimer = 0;

    @Unique
    private int mooshroomsarentcows$attackCooldown = 0;

    /**
     * Null means no target is stored, and in that case no UUID key is saved.
     */
    @Unique
    private UUID mooshroomsarentcows$targetUuid = null;

    @Shadow
    public abstract MushroomCow.MushroomType getVariant();

    @Unique
    private MushroomCow mooshroomsarentcows$self() {
        // The cast goes through Object because the mixin class is not a MushroomCow subtype at
        // compile time.
        return (MushroomCow)(Object)this;
    }

    @Override
    public boolean mooshroomsarentcows$isSheared() {
        return mooshroomsarentcows$self().getEntityData().get(mooshroomsarentcows$DATA_SHEARED);
    }

    @Override
    public void mooshroomsarentcows$setSheared(boolean sheared) {
        mooshroomsarentcows$self().getEntityData().set(mooshroomsarentcows$DATA_SHEARED, sheared);
        // Clearing the flag leaves the timer as it was, while setting it with, say, a configured
        // 6000 ticks arms the timer at 6000 and overwrites any earlier count.
        if (sheared && !Services.CONFIG.requireMyceliumForRegrowth()) {
            mooshroomsarentcows$regrowTimer = Services.CONFIG.timerRegrowthTicks();
        }
    }

    @Override
    public boolean mooshroomsarentcows$isAggressive() {
        return mooshroomsarentcows$self().getEntityData().get(mooshroomsarentcows$DATA_AGGRESSIVE);
    }

    @Override
    public void mooshroomsarentcows$setAggressive(boolean aggressive) {
        mooshroomsarentcows$self().getEntityData().set(mooshroomsarentcows$DATA_AGGRESSIVE, aggressive);
    }

    @Override
    public int mooshroomsarentcows$getAggressiveTimer() {
        return mooshroomsarentcows$aggressiveTimer;
    }

    @Override
    public void mooshroomsarentcows$setAggressiveTimer(int ticks) {
        this.mooshroomsarentcows$aggressiveTimer = ticks;
    }

    @Override
    public int mooshroomsarentcows$getRegrowTimer() {
        return mooshroomsarentcows$regrowTimer;
    }

    @Override
    public void mooshroomsarentcows$setRegrowTimer(int ticks) {
        this.mooshroomsarentcows$regrowTimer = ticks;
    }

    @Override
    public int mooshroomsarentcows$getAttackCooldown() {
        return mooshroomsarentcows$attackCooldown;
    }

    @Override
    public void mooshroomsarentcows$setAttackCooldown(int ticks) {
        this.mooshroomsarentcows$attackCooldown = ticks;
    }

    @Override
    public UUID mooshroomsarentcows$getTargetUuid() {
        return mooshroomsarentcows$targetUuid;
    }

    @Override
    public void mooshroomsarentcows$setTargetUuid(UUID uuid) {
        this.mooshroomsarentcows$targetUuid = uuid;
    }

    /**
     * Both flags start false, so a fresh mooshroom is unsheared and calm.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void mooshroomsarentcows$defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(mooshroomsarentcows$DATA_SHEARED,   false);
        builder.define(mooshroomsarentcows$DATA_AGGRESSIVE, false);
    }

    @Inject(method = "readyForShearing", at = @At("HEAD"), cancellable = true)
    private void mooshroomsarentcows$readyForShearing(CallbackInfoReturnable<Boolean> cir) {
        // When the mooshroom is not sheared, the vanilla answer stands untouched.
        if (mooshroomsarentcows$isSheared()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "shear", at = @At("HEAD"), cancellable = true)
    private void mooshroomsarentcows$shear(SoundSource soundSource, CallbackInfo ci) {
        MushroomCow self = mooshroomsarentcows$self();

        // Shearing a mooshroom that is already sheared is cancelled with no sound and no drops.
        if (mooshroomsarentcows$isSheared()) {
            ci.cancel();
            return;
        }

        // The mooshroom stays a mooshroom: mark it sheared and drop mushrooms,
        // then cancel the vanilla shear.
        self.level().playSound(
                null,
                self,
                SoundEvents.MOOSHROOM_SHEAR,
                soundSource,
                1.0F,
                1.0F
        );

        // The flag is set before the drops, which also arms the regrowth timer when mycelium is
        // not required.
        mooshroomsarentcows$setSheared(true);

        // Any variant other than RED yields brown mushrooms.
        ItemStack mushroomType = new ItemStack(
                getVariant() == MushroomCow.MushroomType.RED
                        ? Items.RED_MUSHROOM
                        : Items.BROWN_MUSHROOM
        );
        for (int i = 0; i < 5; i++) {
            // Each drop gets its own copy so the five item entities never share one stack
            // instance, and each holds a single mushroom.
            self.spawnAtLocation(mushroomType.copy());
        }

        // Cancelling here keeps vanilla's shear from also running after the custom drops.
        ci.cancel();
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void mooshroomsarentcows$addAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        tag.putBoolean(mooshroomsarentcows$SHEARED_TAG, mooshroomsarentcows$isSheared());
        tag.putInt(mooshroomsarentcows$REGROW_TIMER_TAG, mooshroomsarentcows$regrowTimer);
        tag.putBoolean(mooshroomsarentcows$AGGRESSIVE_TAG, mooshroomsarentcows$isAggressive());
        tag.putInt(mooshroomsarentcows$AGGRESSIVE_TIMER_TAG, mooshroomsarentcows$aggressiveTimer);
        tag.putInt(mooshroomsarentcows$ATTACK_COOLDOWN_TAG, mooshroomsarentcows$attackCooldown);
        // A null target is left out of the tag, so a fresh mooshroom saves false, 0, false, 0, 0
        // and no UUID key.
        if (mooshroomsarentcows$targetUuid != null) {
            tag.putUUID(mooshroomsarentcows$TARGET_UUID_TAG, mooshroomsarentcows$targetUuid);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void mooshroomsarentcows$readAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        // Each key is optional, so a tag lacking a key leaves that field at its current value.
        if (tag.contains(mooshroomsarentcows$SHEARED_TAG)) {
            // setSheared may re-arm the regrow timer here, but the stored timer read next
            // overwrites it when present, so this order keeps the saved count.
            mooshroomsarentcows$setSheared(tag.getBoolean(mooshroomsarentcows$SHEARED_TAG));
        }
        if (tag.contains(mooshroomsarentcows$REGROW_TIMER_TAG)) {
            mooshroomsarentcows$regrowTimer = tag.getInt(mooshroomsarentcows$REGROW_TIMER_TAG);
        }
        if (tag.contains(mooshroomsarentcows$AGGRESSIVE_TAG)) {
            mooshroomsarentcows$setAggressive(tag.getBoolean(mooshroomsarentcows$AGGRESSIVE_TAG));
        }
        if (tag.contains(mooshroomsarentcows$AGGRESSIVE_TIMER_TAG)) {
            mooshroomsarentcows$aggressiveTimer = tag.getInt(mooshroomsarentcows$AGGRESSIVE_TIMER_TAG);
        }
        if (tag.contains(mooshroomsarentcows$ATTACK_COOLDOWN_TAG)) {
            mooshroomsarentcows$attackCooldown = tag.getInt(mooshroomsarentcows$ATTACK_COOLDOWN_TAG);
        }
        // hasUUID checks that the key holds a UUID, not just that it exists.
        if (tag.hasUUID(mooshroomsarentcows$TARGET_UUID_TAG)) {
            mooshroomsarentcows$targetUuid = tag.getUUID(mooshroomsarentcows$TARGET_UUID_TAG);
        }
    }
}
