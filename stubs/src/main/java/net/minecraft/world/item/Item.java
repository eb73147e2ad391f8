// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

/** An item and the data its stacks start with. */
public class Item {
    private final Map<DataComponentType<?>, Object> components;

    public Item(Map<DataComponentType<?>, Object> components) {
        this.components = components;
    }

    Map<DataComponentType<?>, Object> components() {
        return components;
    }
}
