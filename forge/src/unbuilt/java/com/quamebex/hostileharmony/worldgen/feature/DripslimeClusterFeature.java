/*
 * Generates a cluster of pointed dripslime columns in an open cave pocket. The entry method
 * samples the cluster-wide height, wetness, density and radius values from the configuration once.
 * It then calls placeColumn for every x,z offset in a rectangle around the origin. Each column
 * scans for a floor and a ceiling, may sink a one-block pool, coats the bounds with slime blocks,
 * picks stalactite and stalagmite heights and grows them. The chance of a column falls toward the
 * rectangle's edge, height falls with distance from the centre, and overlapping pairs are cut so
 * they meet.
 */
package com.quamebex.hostileharmony.worldgen.feature;

import com.mojang.serialization.Codec;
import com.quamebex.hostileharmony.block.DripslimeBlock;
import com.quamebex.hostileharmony.block.DripslimeThickness;
import com.quamebex.hostileharmony.block.ModBlocks;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ClampedNormalFloat;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Column;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class DripslimeClusterFeature extends Feature<DripslimeClusterConfiguration>
{
    public DripslimeClusterFeature(Codec<DripslimeClusterConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false with nothing placed when the origin is neither empty nor water; otherwise
     * returns true even if every column comes out empty.
     */
    public boolean m_142674_(FeaturePlaceContext<DripslimeClusterConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        DripslimeClusterConfiguration config = context.m_159778_();
        RandomSource random = context.m_225041_();
        if (!isEmptyOrWater(level, origin)) {
            return false;
        } else {
            // Sampled once here, so every column in the cluster shares the same height cap, pool
            // chance and density.
            int height = config.height.m_214085_(random);
            float wetness = config.wetness.m_214084_(random);
            float density = config.density.m_214084_(random);
            // Both radii come from the same provider but are drawn separately, so the footprint
            // can be rectangular: radiusX 2 and radiusZ 3 give 5 by 7 = 35 columns.
            int radiusX = config.radius.m_214085_(random);
            int radiusZ = config.radius.m_214085_(random);

            for(int x = -radiusX; x <= radiusX; ++x) {
                for(int z = -radiusZ; z <= radiusZ; ++z) {
                    double chance = this.getChanceOfStalagmiteOrStalactite(radiusX, radiusZ, x, z, config);
                    BlockPos columnPos = origin.m_7918_(x, 0, z);
                    this.placeColumn(level, random, columnPos, x, z, wetness, chance, height, density, config);
                }
            }

            return true;
        }
    }

    private void placeColumn(
            WorldGenLevel level,
            RandomSource random,
            BlockPos pos,
            int offsetX,
            int offsetZ,
            float wetness,
            double chance,
            int maxHeight,
            float density,
            DripslimeClusterConfiguration config
    ) {
        // Scans within floorToCeilingSearchRange, with empty or water as open space and anything
        // else as a bound; the result may hold a floor, a ceiling, both or neither.
        Optional<Column> columnOptional = Column.m_158175_(
                level,
                pos,
                config.floorToCeilingSearchRange,
                DripslimeClusterFeature::isEmptyOrWater,
                DripslimeClusterFeature::isNeitherEmptyNorWater
        );

        if (columnOptional.isPresent()) {
            OptionalInt ceiling = columnOptional.get().m_142011_();
            OptionalInt floor = columnOptional.get().m_142009_();

            // With neither bound there is nothing to grow from, so the column is skipped.
            if (ceiling.isPresent() || floor.isPresent()) {
                boolean placePool = random.m_188501_() < wetness;
                Column column;
                // A pool lowers the working floor by one and replaces the old floor block with the
                // pool block, so later floor logic uses adjustedFloor, while ceiling still comes
                // from the unmodified scan.
                if (placePool && floor.isPresent() && canPlacePool(level, pos.m_175288_(floor.getAsInt()))) {
                    int floorY = floor.getAsInt();
                    column = columnOptional.get().m_158181_(OptionalInt.of(floorY - 1));
                    level.m_7731_(pos.m_175288_(floorY), Blocks.f_49990_.m_49966_(), 2);
                } else {
                    column = columnOptional.get();
                }

                OptionalInt adjustedFloor = column.m_142009_();
                // The stalactite and stalagmite roll separately against the same edge-based
                // chance, so either, both or neither may appear.
                boolean placeColumn = random.m_188500_() < chance;
                int stalactiteHeight;
                // A lava ceiling block gets neither a slime layer nor a stalactite.
                if (ceiling.isPresent() && placeColumn && !isLava(level, pos.m_175288_(ceiling.getAsInt()))) {
                    int slimeLayerThickness = config.slimeBlockLayerThickness.m_214085_(random);
                    this.replaceBlocksWithSlimeBlocks(level, pos.m_175288_(ceiling.getAsInt()), slimeLayerThickness, Direction.UP);
                    int availableHeight;
                    if (adjustedFloor.isPresent()) {
                        // The cap is the gap to the floor: with ceiling 70, floor 64 and maxHeight
                        // 8, the cap is 6.
                        availableHeight = Math.min(maxHeight, ceiling.getAsInt() - adjustedFloor.getAsInt());
                    } else {
                        availableHeight = maxHeight;
                    }

                    stalactiteHeight = this.getDripslimeHeight(random, offsetX, offsetZ, density, availableHeight, config);
                } else {
                    stalactiteHeight = 0;
                }

                int stalagmiteHeight;
                boolean placeStalagmite = random.m_188500_() < chance;
                if (adjustedFloor.isPresent() && placeStalagmite && !isLava(level, pos.m_175288_(adjustedFloor.getAsInt()))) {
                    int slimeLayerThickness = config.slimeBlockLayerThickness.m_214085_(random);
                    this.replaceBlocksWithSlimeBlocks(level, pos.m_175288_(adjustedFloor.getAsInt()), slimeLayerThickness, Direction.DOWN);
                    if (ceiling.isPresent()) {
                        // With a ceiling, the stalagmite copies the stalactite height, offset
                        // randomly within plus or minus maxStalagmiteStalactiteHeightDiff and kept
                        // at zero or more, so a zero stalactite can still have a stalagmite.
                        stalagmiteHeight = Math.max(0, stalactiteHeight + Mth.m_216287_(random, -config.maxStalagmiteStalactiteHeightDiff, config.maxStalagmiteStalactiteHeightDiff));
                    } else {
                        stalagmiteHeight = this.getDripslimeHeight(random, offsetX, offsetZ, density, maxHeight, config);
                    }
                } else {
                    stalagmiteHeight = 0;
                }

                int finalStalactiteHeight;
                int finalStalagmiteHeight;
                // If the two columns would overlap, meet them at a random height in between
                if (ceiling.isPresent() && adjustedFloor.isPresent() && ceiling.getAsInt() - stalactiteHeight <= adjustedFloor.getAsInt() + stalagmiteHeight) {
                    int floorY = adjustedFloor.getAsInt();
                    int ceilingY = ceiling.getAsInt();
                    int minY = Math.max(ceilingY - stalactiteHeight, floorY + 1);
                    int maxY = Math.min(floorY + stalagmiteHeight, ceilingY - 1);
                    int midY = Mth.m_216287_(random, minY, maxY + 1);
                    finalStalactiteHeight = ceilingY - midY;
                    finalStalagmiteHeight = midY - 1 - floorY;
                } else {
                    finalStalactiteHeight = stalactiteHeight;
                    finalStalagmiteHeight = stalagmiteHeight;
                }

                // The two heights sum to the open height only when the tips touch, as after the
                // overlap branch above; a random boolean then decides whether both tips use the
                // merge shape.
                boolean shouldMerge = random.m_188499_() && finalStalactiteHeight > 0 && finalStalagmiteHeight > 0 && column.m_142030_().isPresent() && finalStalactiteHeight + finalStalagmiteHeight == column.m_142030_().getAsInt();
                if (ceiling.isPresent()) {
                    // Growth starts one block inside the gap, and growPointedDripslime checks the
                    // bound block behind that start as the base.
                    growPointedDripslime(level, pos.m_175288_(ceiling.getAsInt() - 1), Direction.DOWN, finalStalactiteHeight, shouldMerge);
                }

                if (adjustedFloor.isPresent()) {
                    growPointedDripslime(level, pos.m_175288_(adjustedFloor.getAsInt() + 1), Direction.UP, finalStalagmiteHeight, shouldMerge);
                }
            }
        }
    }

    private boolean isLava(LevelReader level, BlockPos pos) {
        return level.m_8055_(pos).m_60713_(Blocks.f_49991_);
    }

    /**
     * Returns 0 when the random float exceeds density. Otherwise the mean drops linearly with
     * Manhattan distance, from maxHeight/2 at the centre to 0 at
     * maxDistanceFromCenterAffectingHeightBias. The result is a normal draw clamped to
     * 0..maxHeight and truncated, so maxHeight 10 at offset (0,0) centres on 5.
     */
    private int getDripslimeHeight(
            RandomSource random, int offsetX, int offsetZ, float density, int maxHeight, DripslimeClusterConfiguration config
    ) {
        if (random.m_188501_() > density) {
            return 0;
        } else {
            int distance = Math.abs(offsetX) + Math.abs(offsetZ);
            float mean = (float)Mth.m_144851_(
                    distance, 0.0, config.maxDistanceFromCenterAffectingHeightBias, maxHeight / 2.0, 0.0
            );
            return (int)randomBetweenBiased(random, 0.0F, maxHeight, mean, config.heightDeviation);
        }
    }

    /**
     * Refuses a floor that is already the pool block, a slime block or dripslime, or that has
     * f_13131_ fluid above it; otherwise every horizontal neighbour and the block below must pass
     * canBeAdjacentToWater.
     */
    private boolean canPlacePool(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (!state.m_60713_(Blocks.f_49990_) && !state.m_60713_(Blocks.f_50374_) && !state.m_60713_(ModBlocks.DRIPSLIME.get())) {
            if (level.m_8055_(pos.m_7494_()).m_60819_().m_205070_(FluidTags.f_13131_)) {
                return false;
            } else {
                for(Direction direction : Direction.Plane.HORIZONTAL) {
                    if (!this.canBeAdjacentToWater(level, pos.m_121945_(direction))) {
                        return false;
                    }
                }

                return this.canBeAdjacentToWater(level, pos.m_7495_());
            }
        } else {
            return false;
        }
    }

    private boolean canBeAdjacentToWater(LevelAccessor level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_204336_(BlockTags.f_13061_) || state.m_60819_().m_205070_(FluidTags.f_13131_);
    }

    /**
     * Turns up to thickness blocks into slime blocks, walking from pos in direction, and stops at
     * the first block placeSlimeBlockIfPossible refuses, so the layer never skips a gap.
     */
    private void replaceBlocksWithSlimeBlocks(WorldGenLevel level, BlockPos pos, int thickness, Direction direction) {
        BlockPos.MutableBlockPos mutablePos = pos.m_122032_();

        for(int i = 0; i < thickness; ++i) {
            if (!placeSlimeBlockIfPossible(level, mutablePos)) {
                return;
            }

            mutablePos.m_122173_(direction);
        }

    }

    /**
     * Uses the distance to the nearer edge: with radii 4 and 3, offset (1, -3) is 0 from the Z
     * edge and gets chanceOfDripslimeColumnAtMaxDistanceFromCenter, while columns at least
     * maxDistanceFromEdgeAffectingChanceOfDripslimeColumn from both edges get 1.0.
     */
    private double getChanceOfStalagmiteOrStalactite(int radiusX, int radiusZ, int offsetX, int offsetZ, DripslimeClusterConfiguration config) {
        int distanceX = radiusX - Math.abs(offsetX);
        int distanceZ = radiusZ - Math.abs(offsetZ);
        int minDistance = Math.min(distanceX, distanceZ);
        return Mth.m_184631_(
                minDistance,
                0.0F,
                (float)config.maxDistanceFromEdgeAffectingChanceOfDripslimeColumn,
                config.chanceOfDripslimeColumnAtMaxDistanceFromCenter,
                1.0F
        );
    }

    private static float randomBetweenBiased(RandomSource random, float min, float max, float mean, float deviation) {
        return ClampedNormalFloat.m_216837_(random, mean, deviation, min, max);
    }

    /**
     * Grows only when the block behind pos, against direction, can serve as a base. Each state is
     * written at the shared cursor, which then advances, so the consumer must receive states in
     * base-to-tip order; dripslime states take WATERLOGGED from the level at that spot.
     */
    protected static void growPointedDripslime(LevelAccessor level, BlockPos pos, Direction direction, int height, boolean merge) {
        if (isDripslimeBase(level.m_8055_(pos.m_121945_(direction.m_122424_())))) {
            BlockPos.MutableBlockPos mutablePos = pos.m_122032_();
            buildBaseToTipColumn(direction, height, merge, (state) -> {
                if (state.m_60713_(ModBlocks.DRIPSLIME.get())) {
                    state = state.m_61124_(DripslimeBlock.WATERLOGGED, level.m_46801_(mutablePos));
                }

                level.m_7731_(mutablePos, state, 2);
                mutablePos.m_122173_(direction);
            });
        }
    }

    /**
     * Emits height states from base to tip: 1 gives TIP, 2 gives FRUSTUM and TIP, 3 adds BASE in
     * front, and 5 gives BASE, MIDDLE, MIDDLE, FRUSTUM, TIP; zero or less emits nothing, and merge
     * only swaps the tip for TIP_MERGE.
     */
    protected static void buildBaseToTipColumn(Direction direction, int height, boolean merge, Consumer<BlockState> consumer) {
        if (height >= 3) {
            consumer.accept(createDripslime(direction, DripslimeThickness.BASE));

            for(int i = 0; i < height - 3; ++i) {
                consumer.accept(createDripslime(direction, DripslimeThickness.MIDDLE));
            }
        }

        if (height >= 2) {
            consumer.accept(createDripslime(direction, DripslimeThickness.FRUSTUM));
        }

        if (height >= 1) {
            consumer.accept(createDripslime(direction, merge ? DripslimeThickness.TIP_MERGE : DripslimeThickness.TIP));
        }

    }

    private static BlockState createDripslime(Direction direction, DripslimeThickness thickness) {
        return ModBlocks.DRIPSLIME.get().m_49966_().m_61124_(DripslimeBlock.TIP_DIRECTION, direction).m_61124_(DripslimeBlock.THICKNESS, thickness);
    }

    /**
     * The return value tells replaceBlocksWithSlimeBlocks whether to keep extending its layer.
     */
    protected static boolean placeSlimeBlockIfPossible(LevelAccessor level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (isSlimeReplaceable(state)) {
            level.m_7731_(pos, Blocks.f_50374_.m_49966_(), 2);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slime blocks already laid by replaceBlocksWithSlimeBlocks count as a base, so columns can
     * grow from that layer.
     */
    public static boolean isDripslimeBase(BlockState state) {
        return state.m_60713_(Blocks.f_50374_) || isSlimeReplaceable(state);
    }

    public static boolean isSlimeReplaceable(BlockState state) {
        return state.m_204336_(BlockTags.f_13061_) || state.m_60713_(Blocks.f_152496_) || state.m_60713_(Blocks.f_152497_);
    }

    /**
     * Applies the state overload below to the block at pos.
     */
    protected static boolean isEmptyOrWater(LevelAccessor level, BlockPos pos) {
        return level.m_7433_(pos, DripslimeClusterFeature::isEmptyOrWater);
    }

    public static boolean isEmptyOrWater(BlockState state) {
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_);
    }

    /**
     * Exact complement of isEmptyOrWater, used as the bound test in the column scan.
     */
    public static boolean isNeitherEmptyNorWater(BlockState state) {
        return !state.m_60795_() && !state.m_60713_(Blocks.f_49990_);
    }
}
