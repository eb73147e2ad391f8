// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;

/** A potion's base potion (by id), its colour and its own effects. */
public record PotionContents(Optional<ResourceLocation> potion, Optional<Integer> customColor,
                             List<MobEffectInstance> customEffects) {
}
