// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The server's world: entities join it and are ticked by it. */
public class ServerLevel extends Level {

    @Override
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** One game tick: ticks every entity alive at its start, then drops the removed and the dead. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) entity.tick();
        }
        entities.removeIf(entity -> !entity.isAlive());
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }
}
