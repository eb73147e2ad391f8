// Stand-in of NeoForge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game's event bus: NeoForge's real bus. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
