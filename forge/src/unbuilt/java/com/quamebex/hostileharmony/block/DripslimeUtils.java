/*
 * Static helpers that shape and place dripslime columns. Predicates classify block states,
 * calculateDripslimeThickness picks a segment shape from a block's neighbours, and
 * buildBaseToTipColumn emits a whole column's states in base-to-tip order. growPointedDripslime
 * writes that sequence into the level one position at a time. The helpers keep no state, so every
 * result comes from the arguments and the level.
 */
package com.quamebex.hostileharmony.block;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DripslimeUtils {

    /**
     * Calculates the dripslime height for a given radius.
     */
    protected static double getDripslimeHeight(double pRadius, double pMaxRadius, double pScale, double pMinRadius) {
        // Clamping keeps the radius at or above the minimum. With a positive minimum the log term
        // stays finite, since the log of zero is negative infinity.
        if (pRadius < pMinRadius) {
            pRadius = pMinRadius;
        }
        double baseScale = 0.384;
        double scaledRadius = pRadius / pMaxRadius * baseScale;
        double firstTerm = 0.75 * Math.pow(scaledRadius, 4.0 / 3.0);
        double secondTerm = Math.pow(scaledRadius, 2.0 / 3.0);
        double logTerm = 0.3333333333333333 * Math.log(scaledRadius);
        // The sum is near zero when pRadius equals pMaxRadius (scaled 0.384: 0.2093 - 0.5283 +
        // 0.3190) and grows as the radius shrinks. Half the maximum radius gives 0.3003, so pScale
        // 1 and pMaxRadius 4 yield about 3.13.
        double height = pScale * (firstTerm - secondTerm - logTerm);
        // Radii beyond the maximum make the sum negative (scaled 0.5 gives about -0.10), and this
        // clamps that to zero height.
        height = Math.max(height, 0.0);
        return height / baseScale * pMaxRadius;
    }

    /**
     * Checks that neither the start position nor any point on a circle of the given radius around it
     * is air, water or lava
     */
    protected static boolean isCircleMostlyEmbeddedInStone(WorldGenLevel level, BlockPos startPos, int radius) {
        if (isEmptyOrWaterOrLava(level, startPos)) {
            return false;
        } else {
            // A step of 6/radius radians puts samples six blocks apart along the arc, so radius 3
            // tests the angles 0, 2, 4 and 6.
            float stepNumerator = 6.0F;
            float angleStep = stepNumerator / radius;

            for(float angle = 0.0F; angle < 6.2831855F; angle += angleStep) {
                int offsetX = (int)(Mth.m_14089_(angle) * radius);
                int offsetZ = (int)(Mth.m_14031_(angle) * radius);
                if (isEmptyOrWaterOrLava(level, startPos.m_7918_(offsetX, 0, offsetZ))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Checks if a blockpos is empty or water.
     */
    protected static boolean isEmptyOrWater(LevelAccessor level, BlockPos pos) {
        // Hands the state predicate of the same name to the level, so only the state at pos is
        // tested.
        return level.m_7433_(pos, DripslimeUtils::isEmptyOrWater);
    }

    protected static boolean isEmptyOrWaterOrLava(LevelAccessor level, BlockPos pos) {
        return level.m_7433_(pos, DripslimeUtils::isEmptyOrWaterOrLava);
    }

    /**
     * Build a column of dripslime that points towards a direction
     */
    protected static void buildBaseToTipColumn(Direction direction, int height, boolean merge, Consumer<BlockState> stateConsumer) {
        // Height 1 gives TIP; 2 gives FRUSTUM, TIP; 5 gives BASE, MIDDLE, MIDDLE, FRUSTUM, TIP.
        // Zero or negative height emits nothing.
        if (height >= 3) {
            stateConsumer.accept(createDripslime(direction, DripslimeThickness.BASE));

            for(int i = 0; i < height - 3; ++i) {
                stateConsumer.accept(createDripslime(direction, DripslimeThickness.MIDDLE));
            }
        }

        if (height >= 2) {
            stateConsumer.accept(createDripslime(direction, DripslimeThickness.FRUSTUM));
        }

        if (height >= 1) {
            stateConsumer.accept(createDripslime(direction, merge ? DripslimeThickness.TIP_MERGE : DripslimeThickness.TIP));
        }

    }

    protected static void growPointedDripslime(LevelAccessor level, BlockPos pos, Direction tipDirection, int height, boolean pMerge) {
        // Grows only when the block behind pos, opposite the tip direction, counts as a dripslime
        // base; otherwise nothing is placed.
        if (isDripslimeBase(level.m_8055_(pos.m_121945_(tipDirection.m_122424_())))) {
            BlockPos.MutableBlockPos mutablePos = pos.m_122032_();
            // States arrive in base-to-tip order, so moving the mutable position one step toward
            // the tip after each placement lays the column outward from pos.
            buildBaseToTipColumn(tipDirection, height, pMerge, (pState) -> {
                if (pState.m_60713_(ModBlocks.DRIPSLIME.get())) {
                    pState = pState.m_61124_(DripslimeBlock.WATERLOGGED, level.m_46801_(mutablePos));
                }

                level.m_7731_(mutablePos, pState, 2);
                mutablePos.m_122173_(tipDirection);
            });
        }

    }

    protected static boolean placeSlimeBlockIfPossible(LevelAccessor level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Only replaceable states are overwritten. A position already holding the placed block
        // returns false but still counts as a base.
        if (isSlimeReplaceable(state)) {
            level.m_7731_(pos, Blocks.f_50374_.m_49966_(), 2);
            return true;
        } else {
            return false;
        }
    }

    private static BlockState createDripslime(Direction direction, DripslimeThickness dripslimeThickness) {
        return ModBlocks.DRIPSLIME.get().m_49966_().m_61124_(DripslimeBlock.TIP_DIRECTION, direction).m_61124_(DripslimeBlock.THICKNESS, dripslimeThickness);
    }

    public static boolean isDripslimeBaseOrLava(BlockState state) {
        return isDripslimeBase(state) || state.m_60713_(Blocks.f_49991_);
    }

    public static boolean isDripslimeBase(BlockState state) {
        return state.m_60713_(Blocks.f_50374_) || isSlimeReplaceable(state);
    }

    public static boolean isSlimeReplaceable(BlockState state) {
        return state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_152550_) || state.m_60713_(Blocks.f_50122_) || state.m_60713_(Blocks.f_50228_) || state.m_60713_(Blocks.f_50334_) || state.m_60713_(Blocks.f_152496_) || state.m_60713_(Blocks.f_152497_);
    }

    public static boolean isEmptyOrWater(BlockState state) {
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_);
    }

    public static boolean isNeitherEmptyNorWater(BlockState state) {
        return !state.m_60795_() && !state.m_60713_(Blocks.f_49990_);
    }

    public static boolean isEmptyOrWaterOrLava(BlockState state) {
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_49991_);
    }

    public static boolean isDripslimeWithDirection(BlockState state, Direction direction) {
        return state.m_60713_(ModBlocks.DRIPSLIME.get()) && state.m_61143_(DripslimeBlock.TIP_DIRECTION) == direction;
    }

    public static boolean isStalactite(BlockState state) {
        return isDripslimeWithDirection(state, Direction.DOWN);
    }

    public static boolean isStalagmite(BlockState state) {
        return isDripslimeWithDirection(state, Direction.UP);
    }

    public static boolean isTip(BlockState state, boolean pIgnoreMergedTip) {
        if (!state.m_60713_(ModBlocks.DRIPSLIME.get())) {
            return false;
        } else {
            DripslimeThickness thickness = state.m_61143_(DripslimeBlock.THICKNESS);
            // With the flag false only TIP counts; with it true, TIP_MERGE counts as a tip as
            // well.
            return thickness == DripslimeThickness.TIP || pIgnoreMergedTip && thickness == DripslimeThickness.TIP_MERGE;
        }
    }

    public static boolean isUnmergedTipWithDirection(BlockState state, Direction direction) {
        return isTip(state, false) && state.m_61143_(DripslimeBlock.TIP_DIRECTION) == direction;
    }

    public static DripslimeThickness calculateDripslimeThickness(LevelAccessor level, BlockPos startPos, Direction direction, boolean pTipMergesWithOpposite) {
        // The neighbour one step toward the tip decides the shape. Anything other than dripslime
        // pointing either way gives TIP, and dripslime pointing back gives TIP or TIP_MERGE.
        Direction opposite = direction.m_122424_();
        BlockState stateInDirection = level.m_8055_(startPos.m_121945_(direction));
        if (isDripslimeWithDirection(stateInDirection, opposite)) {
            // TIP_MERGE is chosen when merging is requested or the facing tip is already merged,
            // so two facing tips agree.
            return !pTipMergesWithOpposite && stateInDirection.m_61143_(DripslimeBlock.THICKNESS) != DripslimeThickness.TIP_MERGE ? DripslimeThickness.TIP : DripslimeThickness.TIP_MERGE;
        } else if (!isDripslimeWithDirection(stateInDirection, direction)) {
            return DripslimeThickness.TIP;
        } else {
            DripslimeThickness existingThickness = stateInDirection.m_61143_(DripslimeBlock.THICKNESS);
            if (existingThickness != DripslimeThickness.TIP && existingThickness != DripslimeThickness.TIP_MERGE) {
                BlockState stateOpposite = level.m_8055_(startPos.m_121945_(opposite));
                // In a downward column of four, the top block has no dripslime above it and
                // becomes BASE. The next one down has dripslime above it and becomes MIDDLE.
                return !isDripslimeWithDirection(stateOpposite, direction) ? DripslimeThickness.BASE : DripslimeThickness.MIDDLE;
            } else {
                return DripslimeThickness.FRUSTUM;
            }
        }
    }

    public static boolean isValidDripslimePlacement(LevelAccessor level, BlockPos startPos, Direction direction) {
        // Placement is valid when the block behind passes the level's face test for this
        // direction, or is itself dripslime pointing the same way.
        BlockPos attachPos = startPos.m_121945_(direction.m_122424_());
        BlockState attachState = level.m_8055_(attachPos);
        return attachState.m_60783_(level, attachPos, direction) || isDripslimeWithDirection(attachState, direction);
    }

}
