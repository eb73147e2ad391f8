/*
 * Per-cow state that the mooshroom hurt and tick handlers read and write: a sheared flag with a
 * regrowth countdown, plus aggression with countdown and melee cooldown.
 */
package com.quamebex.hostileharmony;

import java.util.UUID;

public interface IShearableMushroomCow {
    boolean mooshroomsarentcows$isSheared();
    void mooshroomsarentcows$setSheared(boolean sheared);
    
    boolean mooshroomsarentcows$isAggressive();
    void mooshroomsarentcows$setAggressive(boolean aggressive);
    
    int mooshroomsarentcows$getAggressiveTimer();
    void mooshroomsarentcows$setAggressiveTimer(int timer);
    
    int mooshroomsarentcows$getRegrowTimer();
    void mooshroomsarentcows$setRegrowTimer(int timer);

    int mooshroomsarentcows$getAttackCooldown();
    void mooshroomsarentcows$setAttackCooldown(int ticks);

    /**
     * Null means no player is chased; a non-player attacker leaves it unchanged.
     */
    UUID mooshroomsarentcows$getTargetUuid();
    void mooshroomsarentcows$setTargetUuid(UUID uuid);
}
