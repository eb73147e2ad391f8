/*
 * Declares the registry key for the slime caves biome in the hostileharmony namespace and, during
 * data bootstrap, registers under that key the biome that SlimeCavesBiome builds.
 */
package com.quamebex.hostileharmony.worldgen.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class ModBiomes
{
    public static final ResourceKey<Biome> SLIME_CAVES = ResourceKey.m_135785_(Registries.f_256952_,
            ResourceLocation.fromNamespaceAndPath("hostileharmony", "slime_caves"));

    public static void bootstrap(BootstapContext<Biome> context)
    {
        context.m_255272_(SLIME_CAVES, SlimeCavesBiome.createSlimeCavesBiome(context));
    }
}
