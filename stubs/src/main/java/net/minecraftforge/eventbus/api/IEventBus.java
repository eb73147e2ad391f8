// Stand-in of Forge (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Adds the object's public @SubscribeEvent methods as listeners. */
    void register(Object target);

    /** Calls every listener whose parameter takes the event. */
    void post(Event event);
}
