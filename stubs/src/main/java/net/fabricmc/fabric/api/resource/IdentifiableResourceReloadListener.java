// Stand-in of Fabric (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.fabricmc.fabric.api.resource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** A reload listener Fabric tells apart from the others by its id. */
public interface IdentifiableResourceReloadListener extends PreparableReloadListener {
    ResourceLocation getFabricId();
}
