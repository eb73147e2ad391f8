// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final DamageType ARROW = new DamageType("arrow");
    public static final DamageType MOB_PROJECTILE = new DamageType("mob_projectile");
    public static final DamageType MOB_ATTACK = new DamageType("mob");
    public static final DamageType FALL = new DamageType("fall");
}
