/*
 * Builds the complete slime caves biome in one static call made from ModBiomes.bootstrap. It
 * fetches the placed-feature and carver getters from the bootstrap context and fills three
 * separate builders: spawns, generation and special effects. A Biome builder then combines them.
 * The three custom placed features are resolved by key through the same placed-feature getter, so
 * ModPlacedFeatures must have them present in that lookup during the same bootstrap.
 */
package com.quamebex.hostileharmony.worldgen.biome;

import com.quamebex.hostileharmony.worldgen.ModPlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SlimeCavesBiome
{
    /**
     * Returns a new Biome on each call; every builder is local, so nothing is shared between
     * calls.
     */
    public static Biome createSlimeCavesBiome(BootstapContext<Biome> context)
    {
        // Get holders for biome settings
        HolderGetter<PlacedFeature> placedFeatures = context.m_255420_(Registries.f_256988_);
        HolderGetter<ConfiguredWorldCarver<?>> carvers = context.m_255420_(Registries.f_257003_);

        // Setup mob spawning
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();
        // Monster spawn entry with weight 200, in groups of 2 to 4.
        spawnBuilder.m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(
                EntityType.f_20526_, 200, 2, 4));

        // Setup biome generation settings
        BiomeGenerationSettings.Builder generationBuilder = new BiomeGenerationSettings.Builder(placedFeatures, carvers);

        // Add default features
        BiomeDefaultFeatures.m_194720_(generationBuilder);
        BiomeDefaultFeatures.m_176857_(generationBuilder);
        BiomeDefaultFeatures.m_126806_(generationBuilder);
        BiomeDefaultFeatures.m_126810_(generationBuilder);
        BiomeDefaultFeatures.m_126765_(generationBuilder);
        BiomeDefaultFeatures.m_126814_(generationBuilder);
        BiomeDefaultFeatures.m_126822_(generationBuilder);

        // Add a vanilla cave placement
        generationBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_DECORATION, CavePlacements.f_195243_);

        // Add our custom slime features
        generationBuilder.m_255419_(GenerationStep.Decoration.UNDERGROUND_DECORATION,
                placedFeatures.m_255043_(ModPlacedFeatures.DRIPSLIME_CLUSTER_PLACED));

        generationBuilder.m_255419_(GenerationStep.Decoration.UNDERGROUND_DECORATION,
                placedFeatures.m_255043_(ModPlacedFeatures.SLIME_CARPET_FLOOR_PLACED));

        generationBuilder.m_255419_(GenerationStep.Decoration.UNDERGROUND_DECORATION,
                placedFeatures.m_255043_(ModPlacedFeatures.SLIME_BLOCK_SCATTER_PLACED));

        // Setup biome special effects
        BiomeSpecialEffects.Builder effectsBuilder = new BiomeSpecialEffects.Builder()
                .m_48034_(0x3F7F3F)
                .m_48037_(0x1F3F1F)
                .m_48019_(0x2F4F2F)
                .m_48040_(0x1F3F1F)
                .m_48045_(0x4F8F4F)
                .m_48043_(0x3F7F3F)
                .m_48027_(AmbientMoodSettings.f_47387_)
                .m_48021_(Musics.m_263184_(SoundEvents.f_184219_));

        // Build the biome
        return new Biome.BiomeBuilder()
                .m_264558_(true)                            // hasPrecipitation
                .m_47609_(0.8f)                        // temperature
                .m_47611_(0.4f)                        // downfall
                .m_47603_(effectsBuilder.m_48018_()) // specialEffects
                .m_47605_(spawnBuilder.m_48381_())  // mobSpawnSettings
                .m_47601_(generationBuilder.m_255380_()) // generationSettings
                .m_47592_(); // build
    }
}
