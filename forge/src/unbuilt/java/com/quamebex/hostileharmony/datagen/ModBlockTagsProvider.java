/*
 * Generates block tag data that adds the slime carpet and dripslime blocks to four vanilla block
 * tags. SLIME_CARPET joins three of them and DRIPSLIME joins three, so two tags hold both blocks.
 */
package com.quamebex.hostileharmony.datagen;

import com.quamebex.hostileharmony.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagsProvider extends BlockTagsProvider
{
    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "hostileharmony", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Entries are added as Block instances through get, so the ModBlocks registry objects must
        // already be filled when this provider runs.
        m_206424_(BlockTags.f_144281_).m_255245_(ModBlocks.SLIME_CARPET.get()).m_255245_(ModBlocks.DRIPSLIME.get());
        m_206424_(BlockTags.f_13054_).m_255245_(ModBlocks.DRIPSLIME.get());
        m_206424_(BlockTags.f_201924_).m_255245_(ModBlocks.SLIME_CARPET.get()).m_255245_(ModBlocks.DRIPSLIME.get());
        m_206424_(BlockTags.f_144271_).m_255245_(ModBlocks.SLIME_CARPET.get());
    }
}
