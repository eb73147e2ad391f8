/*
 * Turns the four configured features into placed features by giving each one a chain of placement
 * modifiers: a count, a random spread inside the chunk, a height band and a biome filter.
 * bootstrap resolves each configured feature holder by its ModConfiguredFeatures key and passes it
 * with its modifier list to register, which stores the result under the matching key.
 * ModBiomeModifiers refers to these keys, so the three classes stay tied by id.
 */
package com.quamebex.hostileharmony.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class ModPlacedFeatures
{
    /**
     * Ids are hostileharmony:<name>; ModBiomeModifiers looks the placed features up through these
     * constants.
     */
    public static final ResourceKey<PlacedFeature> DRIPSLIME_CLUSTER_PLACED = registerKey("dripslime_cluster_placed");
    public static final ResourceKey<PlacedFeature> POINTED_DRIPSLIME_PLACED = registerKey("pointed_dripslime_placed");
    public static final ResourceKey<PlacedFeature> SLIME_CARPET_FLOOR_PLACED = registerKey("slime_carpet_floor_placed");
    public static final ResourceKey<PlacedFeature> SLIME_BLOCK_SCATTER_PLACED = registerKey("slime_block_scatter_placed");

    public static void bootstrap(BootstapContext<PlacedFeature> context)
    {
        var configuredFeatures = context.m_255420_(Registries.f_256911_);

        // Modifiers run in list order. There are 48 copies per chunk, each moved to a random
        // column in the chunk and then to a height between the anchors built from 16 and 64. A
        // copy is dropped unless the biome at its position lists this feature.
        register(context, DRIPSLIME_CLUSTER_PLACED, configuredFeatures.m_255043_(ModConfiguredFeatures.DRIPSLIME_CLUSTER), List.of(
                CountPlacement.m_191628_(48),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(16), VerticalAnchor.m_158922_(64)),
                BiomeFilter.m_191561_()
        ));

        // Same chain as the cluster but with 192 attempts, four times as many, over the same
        // height band.
        register(context, POINTED_DRIPSLIME_PLACED, configuredFeatures.m_255043_(ModConfiguredFeatures.POINTED_DRIPSLIME), List.of(
                CountPlacement.m_191628_(192),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(16), VerticalAnchor.m_158922_(64)),
                BiomeFilter.m_191561_()
        ));

        // Carpet and scatter use a lower band, between the anchors built from 8 and 48, with 32
        // and 16 attempts per chunk.
        register(context, SLIME_CARPET_FLOOR_PLACED, configuredFeatures.m_255043_(ModConfiguredFeatures.SLIME_CARPET_FLOOR), List.of(
                CountPlacement.m_191628_(32),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(8), VerticalAnchor.m_158922_(48)),
                BiomeFilter.m_191561_()
        ));

        register(context, SLIME_BLOCK_SCATTER_PLACED, configuredFeatures.m_255043_(ModConfiguredFeatures.SLIME_BLOCK_SCATTER), List.of(
                CountPlacement.m_191628_(16),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(8), VerticalAnchor.m_158922_(48)),
                BiomeFilter.m_191561_()
        ));
    }

    private static ResourceKey<PlacedFeature> registerKey(String name)
    {
        return ResourceKey.m_135785_(Registries.f_256988_, ResourceLocation.fromNamespaceAndPath("hostileharmony", name));
    }

    private static void register(BootstapContext<PlacedFeature> context,
                                 ResourceKey<PlacedFeature> key,
                                 Holder<ConfiguredFeature<?, ?>> configuration,
                                 List<PlacementModifier> modifiers)
    {
        // List.copyOf stores an unmodifiable copy and throws NullPointerException on a null
        // modifier, so callers cannot change the list afterward.
        context.m_255272_(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
}
