// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.server.packs;

public enum PackType {
    SERVER_DATA
}
