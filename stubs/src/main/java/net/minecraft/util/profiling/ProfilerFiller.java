// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.util.profiling;

/** Where reload work reports its timings; the stand-in keeps none. */
public interface ProfilerFiller {
}
