/*
 * Generates blockstate, block model and item model data for the slime carpet and dripslime blocks.
 * Each block's variant builder maps every state to one model. The carpet gets a box model whose
 * height follows the LAYERS property. Dripslime picks, by tip direction and thickness, one of ten
 * prebuilt models that reuse vanilla pointed dripstone parents. Every model uses the translucent
 * render type.
 */
package com.quamebex.hostileharmony.datagen;

import com.quamebex.hostileharmony.block.DripslimeBlock;
import com.quamebex.hostileharmony.block.DripslimeThickness;
import com.quamebex.hostileharmony.block.ModBlocks;
import com.quamebex.hostileharmony.block.SlimeCarpetBlock;

import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "hostileharmony", existingFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // The order is free, because the two methods write different blocks and different model
        // names.
        registerSlimeCarpets();
        registerDripslime();
    }

    private void simpleBlockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }

    private void registerSlimeCarpets() {
        // The vanilla slime block texture serves as both the particle texture and the face texture
        // of every carpet model.
        ResourceLocation slimeTexture = ResourceLocation.withDefaultNamespace("block/slime_block");
        getVariantBuilder(ModBlocks.SLIME_CARPET.get()).forAllStates(state -> {
            int layers = state.m_61143_(SlimeCarpetBlock.LAYERS);
            // The box is two pixels tall per layer, so 3 layers give a 16 by 6 by 16 box in a
            // model named slime_carpet_height6.
            float height = layers * 2;
            String modelName = "slime_carpet_height" + (int)height;
            ModelFile model = models()
                    .withExistingParent(modelName, ResourceLocation.withDefaultNamespace("block/thin_block"))
                    .renderType("translucent")
                    .texture("particle", slimeTexture)
                    .texture("texture", slimeTexture)
                    .element()
                        .from(0, 0, 0)
                        .to(16, height, 16)
                        .allFaces((direction, faceBuilder) -> {
                            // Faces whose axis returns true for m_122478_ get the full 0 to 16 V
                            // range. The rest map V from 0 to height, so a 6-pixel side shows only
                            // the top 6 rows of the texture.
                            float v2 = direction.m_122434_().m_122478_() ? 16 : height;
                            faceBuilder.uvs(0, 0, 16, v2).texture("#texture");
                        })
                    .end();
            return ConfiguredModel.builder().modelFile(model).build();
        });
        // Points at the height2 model, which is the one generated for LAYERS 1, so this item model
        // depends on that state existing.
        itemModels().withExistingParent("slime_carpet", ResourceLocation.fromNamespaceAndPath("hostileharmony", "block/slime_carpet_height2"));
    }

    private void registerDripslime() {
        // The ten models are built once, before forAllStates, so every state shares them instead
        // of building a model per state. Each one keeps its vanilla parent's shape and swaps in a
        // mod texture of the same name.
        ModelFile downTip = createDripslimeModel("dripslime_down_tip", "pointed_dripstone_down_tip", "dripslime_down_tip");
        ModelFile downTipMerge = createDripslimeModel("dripslime_down_tip_merge", "pointed_dripstone_down_tip_merge", "dripslime_down_tip_merge");
        ModelFile downFrustum = createDripslimeModel("dripslime_down_frustum", "pointed_dripstone_down_frustum", "dripslime_down_frustum");
        ModelFile downMiddle = createDripslimeModel("dripslime_down_middle", "pointed_dripstone_down_middle", "dripslime_down_middle");
        ModelFile downBase = createDripslimeModel("dripslime_down_base", "pointed_dripstone_down_base", "dripslime_down_base");
        ModelFile upTip = createDripslimeModel("dripslime_up_tip", "pointed_dripstone_up_tip", "dripslime_up_tip");
        ModelFile upTipMerge = createDripslimeModel("dripslime_up_tip_merge", "pointed_dripstone_up_tip_merge", "dripslime_up_tip_merge");
        ModelFile upFrustum = createDripslimeModel("dripslime_up_frustum", "pointed_dripstone_up_frustum", "dripslime_up_frustum");
        ModelFile upMiddle = createDripslimeModel("dripslime_up_middle", "pointed_dripstone_up_middle", "dripslime_up_middle");
        ModelFile upBase = createDripslimeModel("dripslime_up_base", "pointed_dripstone_up_base", "dripslime_up_base");
        getVariantBuilder(ModBlocks.DRIPSLIME.get()).forAllStates(state -> {
            Direction tipDir = state.m_61143_(DripslimeBlock.TIP_DIRECTION);
            DripslimeThickness thickness = state.m_61143_(DripslimeBlock.THICKNESS);
            ModelFile model = getModelForState(tipDir, thickness, downTip, downTipMerge, downFrustum, downMiddle, downBase, upTip, upTipMerge, upFrustum, upMiddle, upBase);
            return ConfiguredModel.builder().modelFile(model).build();
        });
        // The dripslime item model is a flat generated icon from item/dripslime rather than one of
        // the block models.
        itemModels().withExistingParent("dripslime", ResourceLocation.withDefaultNamespace("item/generated"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("hostileharmony", "item/dripslime"));
    }

    private ModelFile createDripslimeModel(String modelName, String vanillaParent, String textureName) {
        // Only the render type and the cross texture are set here; the geometry comes entirely
        // from the vanilla parent.
        return models().withExistingParent(modelName, ResourceLocation.withDefaultNamespace("block/" + vanillaParent))
                .renderType("translucent")
                .texture("cross", ResourceLocation.fromNamespaceAndPath("hostileharmony", "block/" + textureName));
    }

    private ModelFile getModelForState(Direction direction, DripslimeThickness thickness,
            ModelFile downTip, ModelFile downTipMerge, ModelFile downFrustum, ModelFile downMiddle, ModelFile downBase,
            ModelFile upTip, ModelFile upTipMerge, ModelFile upFrustum, ModelFile upMiddle, ModelFile upBase) {
        // Any direction other than DOWN takes the up models.
        if (direction == Direction.DOWN) {
            // Both switch expressions list every DripslimeThickness constant without a default, so
            // adding a constant stops compilation until both switches map it.
            return switch (thickness) {
                case TIP -> downTip;
                case TIP_MERGE -> downTipMerge;
                case FRUSTUM -> downFrustum;
                case MIDDLE -> downMiddle;
                case BASE -> downBase;
            };
        } else {
            return switch (thickness) {
                case TIP -> upTip;
                case TIP_MERGE -> upTipMerge;
                case FRUSTUM -> upFrustum;
                case MIDDLE -> upMiddle;
                case BASE -> upBase;
            };
        }
    }
}
