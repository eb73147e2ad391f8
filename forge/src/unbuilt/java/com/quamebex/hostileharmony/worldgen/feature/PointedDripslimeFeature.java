/*
 * Grows a pointed dripslime at the given position, first laying a patch of blocks around the
 * neighbour it hangs from and then writing dripslime states outward toward the tip. The place
 * method chooses the tip direction from which vertical neighbours qualify as a base, and stops
 * with no changes when neither does. growPointedDripslime feeds the states from
 * buildBaseToTipColumn to a callback that writes each one and then steps a shared mutable
 * position, so the states must arrive in base-to-tip order.
 */
package com.quamebex.hostileharmony.worldgen.feature;

import com.mojang.serialization.Codec;
import com.quamebex.hostileharmony.block.DripslimeBlock;
import com.quamebex.hostileharmony.block.DripslimeThickness;
import com.quamebex.hostileharmony.block.ModBlocks;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class PointedDripslimeFeature extends Feature<PointedDripslimeConfiguration> {
    public PointedDripslimeFeature(Codec<PointedDripslimeConfiguration> configCodec) {
        super(configCodec);
    }

    /**
     * Returns false only when no base exists above or below. Otherwise it returns true even if no
     * patch block could be written.
     */
    public boolean m_142674_(FeaturePlaceContext<PointedDripslimeConfiguration> context) {
        LevelAccessor level = context.m_159774_();
        BlockPos pos = context.m_159777_();
        RandomSource random = context.m_225041_();
        PointedDripslimeConfiguration dripslimeConfiguration = context.m_159778_();
        Optional<Direction> tipDirection = getTipDirection(level, pos, random);
        if (tipDirection.isEmpty()) {
            return false;
        } else {
            // The base is the neighbour opposite the tip, which is the same block getTipDirection
            // accepted as a base.
            BlockPos basePos = pos.m_121945_(tipDirection.get().m_122424_());
            createPatchOfSlimeBlocks(level, random, basePos, dripslimeConfiguration);
            // A taller dripslime only grows when the block past the tip is free
            int height = random.m_188501_() < dripslimeConfiguration.chanceOfTallerDripslime && isEmptyOrWater(level.m_8055_(pos.m_121945_(tipDirection.get()))) ? 2 : 1;
            // Height here is only 1 or 2 and mergedTip is false, so only FRUSTUM and TIP states
            // are written, never BASE or MIDDLE.
            growPointedDripslime(level, pos, tipDirection.get(), height, false);
            return true;
        }
    }

    /**
     * The tip points away from its base. A base above gives DOWN and a base below gives UP. Bases
     * on both sides give a random choice, and no base gives empty.
     */
    private static Optional<Direction> getTipDirection(LevelAccessor levelAccessor, BlockPos pos, RandomSource randomSource) {
        boolean hasBaseAbove = isDripslimeBase(levelAccessor.m_8055_(pos.m_7494_()));
        boolean hasBaseBelow = isDripslimeBase(levelAccessor.m_8055_(pos.m_7495_()));
        if (hasBaseAbove && hasBaseBelow) {
            return Optional.of(randomSource.m_188499_() ? Direction.DOWN : Direction.UP);
        } else if (hasBaseAbove) {
            return Optional.of(Direction.DOWN);
        } else {
            return hasBaseBelow ? Optional.of(Direction.UP) : Optional.empty();
        }
    }

    /**
     * The four horizontal directions are tried separately, and each branch can reach three blocks
     * out. Each further step needs its own roll to pass and goes in a randomly chosen direction. A
     * branch keeps going even when an earlier placement was refused, because the result of
     * placeSlimeBlockIfPossible is ignored.
     */
    private static void createPatchOfSlimeBlocks(LevelAccessor levelAccessor, RandomSource randomSource, BlockPos pos, PointedDripslimeConfiguration dripslimeConfiguration) {
        placeSlimeBlockIfPossible(levelAccessor, pos);

        for(Direction direction : Direction.Plane.HORIZONTAL) {
            if (!(randomSource.m_188501_() > dripslimeConfiguration.chanceOfDirectionalSpread)) {
                BlockPos offsetPos = pos.m_121945_(direction);
                placeSlimeBlockIfPossible(levelAccessor, offsetPos);
                if (!(randomSource.m_188501_() > dripslimeConfiguration.chanceOfSpreadRadius2)) {
                    BlockPos furtherPos = offsetPos.m_121945_(Direction.m_235672_(randomSource));
                    placeSlimeBlockIfPossible(levelAccessor, furtherPos);
                    if (!(randomSource.m_188501_() > dripslimeConfiguration.chanceOfSpreadRadius3)) {
                        BlockPos evenFurtherPos = furtherPos.m_121945_(Direction.m_235672_(randomSource));
                        placeSlimeBlockIfPossible(levelAccessor, evenFurtherPos);
                    }
                }
            }
        }
    }

    /**
     * The column starts at pos and advances one block toward the tip after each write. It is
     * written only when the block behind pos still counts as a base.
     */
    private static void growPointedDripslime(LevelAccessor levelAccessor, BlockPos pos, Direction direction, int height, boolean mergedTip) {
        if (isDripslimeBase(levelAccessor.m_8055_(pos.m_121945_(direction.m_122424_())))) {
            BlockPos.MutableBlockPos mutablePos = pos.m_122032_();
            buildBaseToTipColumn(direction, height, mergedTip, (state) -> {
                if (state.m_60713_(ModBlocks.DRIPSLIME.get())) {
                    // Waterlogging is taken from the fluid at the cell being written, and only
                    // dripslime states get it.
                    state = state.m_61124_(DripslimeBlock.WATERLOGGED, levelAccessor.m_46801_(mutablePos));
                }

                levelAccessor.m_7731_(mutablePos, state, 2);
                mutablePos.m_122173_(direction);
            });
        }
    }

    /**
     * States come out base first. For example, height 1 gives TIP; 2 gives FRUSTUM, TIP; 3 gives
     * BASE, FRUSTUM, TIP; and 5 gives BASE, MIDDLE, MIDDLE, FRUSTUM, TIP. A height of zero or less
     * gives nothing.
     */
    private static void buildBaseToTipColumn(Direction direction, int height, boolean mergedTip, Consumer<BlockState> consumer) {
        if (height >= 3) {
            consumer.accept(createDripslime(direction, DripslimeThickness.BASE));

            for (int i = 0; i < height - 3; ++i) {
                consumer.accept(createDripslime(direction, DripslimeThickness.MIDDLE));
            }
        }

        if (height >= 2) {
            consumer.accept(createDripslime(direction, DripslimeThickness.FRUSTUM));
        }

        if (height >= 1) {
            // TIP_MERGE replaces TIP when mergedTip is set.
            consumer.accept(createDripslime(direction, mergedTip ? DripslimeThickness.TIP_MERGE : DripslimeThickness.TIP));
        }
    }

    /**
     * Starts from the dripslime default state and sets only the tip direction and thickness.
     */
    private static BlockState createDripslime(Direction tipDirection, DripslimeThickness thickness) {
        return ModBlocks.DRIPSLIME.get().m_49966_().m_61124_(DripslimeBlock.TIP_DIRECTION, tipDirection).m_61124_(DripslimeBlock.THICKNESS, thickness);
    }

    /**
     * Writes the patch block with flag 2 and reports whether it did.
     */
    private static boolean placeSlimeBlockIfPossible(LevelAccessor levelAccessor, BlockPos pos) {
        BlockState blockstate = levelAccessor.m_8055_(pos);
        if (isSlimeReplaceable(blockstate)) {
            levelAccessor.m_7731_(pos, Blocks.f_50374_.m_49966_(), 2);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A base is either the patch block itself or any block the patch is allowed to replace, so a
     * base stays valid after the patch overwrites it.
     */
    private static boolean isDripslimeBase(BlockState baseBlock) {
        return baseBlock.m_60713_(Blocks.f_50374_) || isSlimeReplaceable(baseBlock);
    }

    private static boolean isSlimeReplaceable(BlockState state) {
        return state.m_204336_(BlockTags.f_13061_) || state.m_60713_(Blocks.f_152496_) || state.m_60713_(Blocks.f_152497_);
    }

    /**
     * The place method checks this on the block one step past the tip before choosing height 2.
     */
    private static boolean isEmptyOrWater(BlockState state) {
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_);
    }
}
