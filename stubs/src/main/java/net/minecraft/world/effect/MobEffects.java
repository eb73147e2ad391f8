// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect POISON = new MobEffect("poison");
    public static final MobEffect HEAL = new MobEffect("instant_health");
    public static final MobEffect CONFUSION = new MobEffect("nausea");
}
