// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class EnchantmentHelper {
    /** Nothing in the stand-in is enchanted, so a hit has no after-effects. */
    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {
    }
}
