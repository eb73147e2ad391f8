/*
 * Generates biome tag data for the hostileharmony namespace. It places the SLIME_CAVES biome key
 * in one tag of the mod's own and in five tags from vanilla and Forge.
 */
package com.quamebex.hostileharmony.datagen;

import com.quamebex.hostileharmony.worldgen.biome.ModBiomes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.BiomeTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBiomeTagProvider extends BiomeTagsProvider
{
    /**
     * Resolves to hostileharmony:is_slime_caves in the Registries.f_256952_ registry. It is public
     * so other code can use the same key that this provider fills.
     */
    public static final TagKey<Biome> IS_SLIME_CAVES = TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("hostileharmony", "is_slime_caves"));

    public ModBiomeTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "hostileharmony", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Each line adds the biome by resource key rather than by holder, so the provider argument
        // is not read here.
        m_206424_(ModBiomeTagProvider.IS_SLIME_CAVES).m_255204_(ModBiomes.SLIME_CAVES);
        m_206424_(BiomeTags.f_215817_).m_255204_(ModBiomes.SLIME_CAVES);
        m_206424_(BiomeTags.f_207596_).m_255204_(ModBiomes.SLIME_CAVES);
        m_206424_(BiomeTags.f_207617_).m_255204_(ModBiomes.SLIME_CAVES);
        m_206424_(Tags.Biomes.IS_UNDERGROUND).m_255204_(ModBiomes.SLIME_CAVES);
        m_206424_(BiomeTags.f_215815_).m_255204_(ModBiomes.SLIME_CAVES);
    }
}
