// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

/** An item and the data its stacks start with. */
public class Item {
    private final String name;
    private final Map<DataComponentType<?>, Object> components;

    public Item(String name, Map<DataComponentType<?>, Object> components) {
        this.name = name;
        this.components = components;
    }

    Map<DataComponentType<?>, Object> components() {
        return components;
    }

    @Override
    public String toString() {
        return name;
    }
}
