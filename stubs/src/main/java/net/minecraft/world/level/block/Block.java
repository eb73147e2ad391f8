// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

/** A block with its one state; a state's id is its place in creation order. */
public class Block {
    private static final List<BlockState> STATES = new ArrayList<>();
    private final BlockState defaultState = new BlockState(this);

    public Block() {
        STATES.add(defaultState);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public static int getId(BlockState state) {
        return STATES.indexOf(state);
    }
}
