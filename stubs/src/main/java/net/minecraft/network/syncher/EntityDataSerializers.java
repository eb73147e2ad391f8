// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() { };
}
