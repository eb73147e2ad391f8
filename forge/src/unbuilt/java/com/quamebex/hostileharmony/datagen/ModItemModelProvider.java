/*
 * Generates two item models by hand. slime_layer is a flat icon of the vanilla slime block
 * texture. dripslime inherits the vanilla pointed dripstone item model, with its layer0 swapped
 * for the mod's down-tip block texture.
 */
package com.quamebex.hostileharmony.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "hostileharmony", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        withExistingParent("slime_layer", ResourceLocation.withDefaultNamespace("item/generated"))
                .texture("layer0", ResourceLocation.withDefaultNamespace("block/slime_block"));

        withExistingParent("dripslime", ResourceLocation.withDefaultNamespace("item/pointed_dripstone"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("hostileharmony", "block/dripslime_down_tip"));
    }

    private void simpleBlockItem(RegistryObject<Block> block) {
        // Uses the registry path twice, so an item model named after a block inherits the block
        // model with the same path in the mod namespace.
        withExistingParent(block.getId().m_135815_(), ResourceLocation.fromNamespaceAndPath("hostileharmony", "block/" + block.getId().m_135815_()));
    }
}
