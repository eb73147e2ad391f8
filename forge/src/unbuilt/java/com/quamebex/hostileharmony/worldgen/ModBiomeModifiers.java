/*
 * Defines, during data generation, one Forge biome modifier that attaches four placed features to
 * the slime caves biome. bootstrap resolves the biome and the features through the context by key,
 * groups the features into one holder set and registers the modifier under
 * ADD_SLIME_FEATURES_TO_CAVES. The feature keys come from ModPlacedFeatures, so that class's
 * entries must exist in the same run for these lookups to resolve.
 */
package com.quamebex.hostileharmony.worldgen;

import com.quamebex.hostileharmony.worldgen.biome.ModBiomes;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBiomeModifiers
{
    /**
     * Built once at class load through registerKey, giving the id
     * hostileharmony:add_slime_features_to_caves.
     */
    public static final ResourceKey<BiomeModifier> ADD_SLIME_FEATURES_TO_CAVES = registerKey(
            "add_slime_features_to_caves");

    public static void bootstrap(BootstapContext<BiomeModifier> context)
    {
        var placedFeatures = context.m_255420_(Registries.f_256988_);
        var biomes = context.m_255420_(Registries.f_256952_);
        var slimeCaves = biomes.m_255043_(ModBiomes.SLIME_CAVES);

        var dripslimeCluster = placedFeatures.m_255043_(ModPlacedFeatures.DRIPSLIME_CLUSTER_PLACED);
        var pointedDripslime = placedFeatures.m_255043_(ModPlacedFeatures.POINTED_DRIPSLIME_PLACED);
        var slimeCarpetFloor = placedFeatures.m_255043_(ModPlacedFeatures.SLIME_CARPET_FLOOR_PLACED);
        var slimeBlockScatter = placedFeatures.m_255043_(ModPlacedFeatures.SLIME_BLOCK_SCATTER_PLACED);

        // All four features share the underground decoration step and apply only to the single
        // slime caves biome.
        context.m_255272_(
                ADD_SLIME_FEATURES_TO_CAVES,
                new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                        HolderSet.m_205809_(slimeCaves),
                        HolderSet.m_205809_(dripslimeCluster, pointedDripslime, slimeCarpetFloor, slimeBlockScatter),
                        GenerationStep.Decoration.UNDERGROUND_DECORATION
                )
        );
    }

    private static ResourceKey<BiomeModifier> registerKey(String name)
    {
        return ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS, ResourceLocation.fromNamespaceAndPath("hostileharmony", name));
    }
}
