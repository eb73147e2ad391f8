/*
 * Builds, during data generation, the configured features that decorate the slime caves. Two are
 * mod-specific features with their own configuration records, and two are random patches, one of
 * layered slime carpet and one of a single vanilla block. Each is registered under a key made by
 * registerKey, and ModPlacedFeatures resolves these same keys to wrap them with placement rules.
 * The values here shape each feature; how often and where it appears is set in ModPlacedFeatures.
 */
package com.quamebex.hostileharmony.worldgen;

import com.quamebex.hostileharmony.block.ModBlocks;
import com.quamebex.hostileharmony.block.SlimeCarpetBlock;
import com.quamebex.hostileharmony.worldgen.feature.DripslimeClusterConfiguration;
import com.quamebex.hostileharmony.worldgen.feature.ModFeatures;
import com.quamebex.hostileharmony.worldgen.feature.PointedDripslimeConfiguration;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class ModConfiguredFeatures
{
    /**
     * Ids resolve to hostileharmony:<name>; renaming one changes the registered id and breaks any
     * lookup by the old key.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DRIPSLIME_CLUSTER = registerKey("dripslime_cluster");
    public static final ResourceKey<ConfiguredFeature<?, ?>> POINTED_DRIPSLIME = registerKey("pointed_dripslime");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SLIME_CARPET_FLOOR = registerKey("slime_carpet_floor");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SLIME_BLOCK_SCATTER = registerKey("slime_block_scatter");

    public static void bootstrap(BootstapContext<ConfiguredFeature<?, ?>> context)
    {
        context.m_255420_(Registries.f_256747_);
        context.m_255420_(Registries.f_256988_);

        // The eleven arguments are positional and bind in DripslimeClusterConfiguration's
        // constructor order, so reordering its components silently changes what each value here
        // controls.
        context.m_255272_(DRIPSLIME_CLUSTER, new ConfiguredFeature<>(ModFeatures.DRIPSLIME_CLUSTER.get(), new DripslimeClusterConfiguration(
                12,
                UniformInt.m_146622_(3, 6),
                UniformInt.m_146622_(2, 8),
                1,
                3,
                UniformInt.m_146622_(2, 4),
                UniformFloat.m_146605_(0.3F, 0.7F),
                ConstantFloat.m_146458_(0.1F),
                0.1F,
                3,
                8
        )));

        // Four float arguments, also positional, bound in PointedDripslimeConfiguration's
        // constructor order.
        context.m_255272_(POINTED_DRIPSLIME, new ConfiguredFeature<>(ModFeatures.POINTED_DRIPSLIME.get(), new PointedDripslimeConfiguration(
                0.3F,
                0.6F,
                0.4F,
                0.3F
        )));

        // A random patch making 64 placement tries, each offset up to 7 blocks horizontally and 3
        // vertically from the patch origin. Each try places slime carpet with LAYERS fixed at 2,
        // and only where both predicates of the inner placement hold; the second predicate is
        // built from Direction.DOWN.
        context.m_255272_(SLIME_CARPET_FLOOR, new ConfiguredFeature<>(Feature.f_65763_, new RandomPatchConfiguration(
                64,
                7,
                3,
                PlacementUtils.m_206498_(
                        Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191384_(ModBlocks.SLIME_CARPET.get().m_49966_().m_61124_(SlimeCarpetBlock.LAYERS, 2))),
                        BlockPredicate.m_190404_(
                                BlockPredicate.m_190419_(),
                                BlockPredicate.m_190423_(Direction.DOWN.m_122436_())
                        )
                )
        )));

        // Same patch shape as the carpet but fewer and tighter: 32 tries within 6 blocks
        // horizontally and 2 vertically. Each try places the default state of Blocks.f_50374_
        // under the same two predicates.
        context.m_255272_(SLIME_BLOCK_SCATTER, new ConfiguredFeature<>(Feature.f_65763_, new RandomPatchConfiguration(
                32,
                6,
                2,
                PlacementUtils.m_206498_(
                        Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191384_(Blocks.f_50374_.m_49966_())),
                        BlockPredicate.m_190404_(
                                BlockPredicate.m_190419_(),
                                BlockPredicate.m_190423_(Direction.DOWN.m_122436_())
                        )
                )
        )));
    }

    /**
     * Keys belong to the registry that ModPlacedFeatures looks up for configured features, with
     * the namespace fixed to hostileharmony.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name)
    {
        return ResourceKey.m_135785_(Registries.f_256911_, ResourceLocation.fromNamespaceAndPath("hostileharmony", name));
    }
}
