/*
 * Generates the en_us language file for the mod. The two block names go through addBlock, which
 * derives each key from the block. The biome, the creative tab and the two dripslime subtitles use
 * literal keys.
 */
package com.quamebex.hostileharmony.datagen;

import com.quamebex.hostileharmony.block.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

public class ModEnglishLanguageProvider extends LanguageProvider
{
    public ModEnglishLanguageProvider(PackOutput output) {
        super(output, "hostileharmony", "en_us");
    }

    @Override
    protected void addTranslations() {
        addBlock(ModBlocks.SLIME_CARPET, "Slime Carpet");
        addBlock(ModBlocks.DRIPSLIME, "Dripslime");
        add("biome.hostileharmony.slime_caves", "Slime Caves");
        add("itemGroup.hostileharmony", "Hostile Harmony");
        add("subtitles.hostileharmony.dripslime.drip", "Dripslime drips");
        add("subtitles.hostileharmony.dripslime.fall", "Dripslime falls");
    }
}
