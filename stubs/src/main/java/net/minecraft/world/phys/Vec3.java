// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}
