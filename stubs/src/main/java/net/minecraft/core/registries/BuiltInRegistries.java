// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    /** Filled as EntityType is initialised; an unknown id gives the pig. */
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = EntityType.REGISTRY;
}
