// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.core.component;

/** The key of one kind of data an item stack may carry. */
public record DataComponentType<T>(String name) {
}
