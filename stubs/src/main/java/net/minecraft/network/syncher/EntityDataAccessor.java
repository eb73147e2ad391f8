// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.network.syncher;

/** The key of one synched value. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
