/*
 * Hooks the end of the vanilla overworld builder's underground biome pass and feeds one more
 * climate-point and biome pair to the same consumer. The slime caves biome is then placed
 * alongside the vanilla underground entries.
 */
package com.quamebex.hostileharmony.mixin;

import com.mojang.datafixers.util.Pair;
import com.quamebex.hostileharmony.worldgen.biome.ModBiomes;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;
import net.minecraftforge.fml.loading.FMLLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OverworldBiomeBuilder.class)
public class OverworldBiomeBuilderMixin
{
    /**
     * TAIL runs this after every vanilla underground entry has gone to biomeConsumer; the hook
     * returns nothing, so the consumer is the only way the new entry reaches the builder.
     */
    @Inject(method = "addUndergroundBiomes", at = @At("TAIL"))
    private void hostileharmony$addSlimeCaves(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> biomeConsumer, CallbackInfo ci)
    {
        // Keep the slime caves biome out of data generation runs.
        if (FMLLoader.getLaunchHandler().isData())
            return;

        // The six ranges and the trailing 0 offset are positional, so swapping two of them moves
        // the biome to a different part of the climate space without any error.
        biomeConsumer.accept(Pair.of(
                Climate.m_186798_(
                        Climate.Parameter.m_186822_(-0.5F, 0.5F),
                        Climate.Parameter.m_186822_(0.3F, 1.0F),
                        Climate.Parameter.m_186822_(-0.2F, 0.5F),
                        Climate.Parameter.m_186822_(-0.5F, 0.5F),
                        Climate.Parameter.m_186822_(0.2F, 0.9F),
                        Climate.Parameter.m_186822_(-0.5F, 0.5F),
                        0.0F
                ),
                ModBiomes.SLIME_CAVES
        ));
    }
}
