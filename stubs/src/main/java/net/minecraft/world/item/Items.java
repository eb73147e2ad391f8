// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item SPLASH_POTION = new Item(Map.of());
    public static final Item RED_MUSHROOM = new Item(Map.of());
    public static final Item BROWN_MUSHROOM = new Item(Map.of());
    public static final Item BREAD = new Item(Map.of(DataComponents.FOOD, new FoodProperties(5, 6.0F)));
}
