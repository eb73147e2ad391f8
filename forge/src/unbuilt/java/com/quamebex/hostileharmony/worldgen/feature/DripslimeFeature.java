/*
 * Places up to two dripslime columns near the origin, one hanging from a ceiling and one standing
 * on a floor, with no configuration. Each side searches up to 16 blocks for a surface and passes a
 * fixed random gate. It then fits a column of random length into the open space and writes it base
 * first. Returns true if either column was placed.
 */
package com.quamebex.hostileharmony.worldgen.feature;

import com.mojang.serialization.Codec;
import com.quamebex.hostileharmony.block.DripslimeBlock;
import com.quamebex.hostileharmony.block.DripslimeThickness;
import com.quamebex.hostileharmony.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DripslimeFeature extends Feature<NoneFeatureConfiguration> {

    public DripslimeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Try to place a dripslime column on the ceiling and on the floor
        boolean generated = false;

        // Try to place at ceiling level
        BlockPos ceilingPos = findCeiling(level, origin, 16);
        // Each side rolls independently: the ceiling side needs a float draw below 0.7 and the
        // floor side a draw below 0.5.
        if (ceilingPos != null && random.m_188501_() < 0.7f) {
            generated |= placeDripslimeColumn(level, ceilingPos, Direction.DOWN, random);
        }

        // Try to place at floor level
        BlockPos floorPos = findFloor(level, origin, 16);
        if (floorPos != null && random.m_188501_() < 0.5f) {
            generated |= placeDripslimeColumn(level, floorPos, Direction.UP, random);
        }

        return generated;
    }

    /**
     * Steps from start up to maxDistance times. At the first block passing the state check, it
     * steps back one and returns that position only if the level check passes there, otherwise
     * gives up. Returns null when nothing is hit within range.
     */
    private BlockPos findCeiling(WorldGenLevel level, BlockPos start, int maxDistance) {
        BlockPos.MutableBlockPos pos = start.m_122032_();

        for (int i = 0; i < maxDistance; i++) {
            pos.m_122173_(Direction.UP);
            BlockState state = level.m_8055_(pos);
            if (state.m_60804_(level, pos)) {
                pos.m_122173_(Direction.DOWN);
                if (level.m_46859_(pos)) {
                    return pos.m_7949_();
                }
                break;
            }
        }
        return null;
    }

    /**
     * Mirror of findCeiling, scanning downward and stepping back up.
     */
    private BlockPos findFloor(WorldGenLevel level, BlockPos start, int maxDistance) {
        BlockPos.MutableBlockPos pos = start.m_122032_();

        for (int i = 0; i < maxDistance; i++) {
            pos.m_122173_(Direction.DOWN);
            BlockState state = level.m_8055_(pos);
            if (state.m_60804_(level, pos)) {
                pos.m_122173_(Direction.UP);
                if (level.m_46859_(pos)) {
                    return pos.m_7949_();
                }
                break;
            }
        }
        return null;
    }

    private boolean placeDripslimeColumn(WorldGenLevel level, BlockPos start, Direction direction, RandomSource random) {
        // Starts at 2 plus a random draw with bound 5; the loop below cuts it to the count of
        // positions before the first that fails the level check.
        int length = 2 + random.m_188503_(5);
        BlockPos.MutableBlockPos pos = start.m_122032_();

        // Shorten the column to the free space available
        for (int i = 0; i < length; i++) {
            if (!level.m_46859_(pos)) {
                length = i;
                break;
            }
            pos.m_122173_(direction);
        }

        // A column shorter than 2 is not placed, and this side reports false.
        if (length < 2) return false;

        // Place the column
        pos.m_122190_(start);
        for (int i = 0; i < length; i++) {
            DripslimeThickness thickness = getThicknessForPosition(i, length);
            BlockState dripslime = ModBlocks.DRIPSLIME.get().m_49966_()
                    .m_61124_(DripslimeBlock.TIP_DIRECTION, direction)
                    .m_61124_(DripslimeBlock.THICKNESS, thickness);

            level.m_7731_(pos, dripslime, 3);
            pos.m_122173_(direction);
        }

        return true;
    }

    /**
     * Traces: length 2 gives BASE, TIP; 3 gives BASE, MIDDLE, TIP; 4 gives BASE, MIDDLE, MIDDLE,
     * TIP; 5 gives BASE, MIDDLE, MIDDLE, FRUSTUM, TIP, since FRUSTUM needs a length above 4.
     */
    private DripslimeThickness getThicknessForPosition(int position, int totalLength) {
        if (position == 0) {
            return DripslimeThickness.BASE;
        } else if (position == totalLength - 1) {
            return DripslimeThickness.TIP;
        } else if (position == 1 && totalLength > 3) {
            return DripslimeThickness.MIDDLE;
        } else if (position == totalLength - 2 && totalLength > 4) {
            return DripslimeThickness.FRUSTUM;
        } else {
            return DripslimeThickness.MIDDLE;
        }
    }
}
