// Stand-in of Fabric (see README): not the loader's code; only what Hostile Harmony and its tests call.
package net.fabricmc.api;

/** A mod's "main" entrypoint, run once as the game starts. */
public interface ModInitializer {
    void onInitialize();
}
