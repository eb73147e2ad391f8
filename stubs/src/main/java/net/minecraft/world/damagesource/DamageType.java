// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
