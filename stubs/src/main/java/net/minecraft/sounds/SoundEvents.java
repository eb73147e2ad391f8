// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent SLIME_SQUISH = new SoundEvent("entity.slime.squish");
    public static final SoundEvent SLIME_ATTACK = new SoundEvent("entity.slime.attack");
    public static final SoundEvent MOOSHROOM_SHEAR = new SoundEvent("entity.mooshroom.shear");
    public static final SoundEvent MOOSHROOM_EAT = new SoundEvent("entity.mooshroom.eat");
}
