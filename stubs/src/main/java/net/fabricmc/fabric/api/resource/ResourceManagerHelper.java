// Stand-in of Fabric (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;

/** The reload listeners mods add to one kind of pack reload. */
public class ResourceManagerHelper {
    private static final Map<PackType, ResourceManagerHelper> HELPERS = new EnumMap<>(PackType.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    public static ResourceManagerHelper get(PackType type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    /** Two listeners with one id are a mistake. */
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // A taken id throws here; Fabric only warns and skips it.
        if (listeners.stream().anyMatch(l -> l.getFabricId().equals(listener.getFabricId()))) {
            throw new IllegalStateException("Tried to register reload listener " + listener.getFabricId() + " twice");
        }
        listeners.add(listener);
    }

    /** The listeners registered, for the game's reload. */
    public List<IdentifiableResourceReloadListener> getListeners() {
        return listeners;
    }
}
