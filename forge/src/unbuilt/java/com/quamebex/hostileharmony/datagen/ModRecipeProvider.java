/*
 * Generates the mod's crafting recipes as data. Two shaped recipes turn slimeballs into dripslime
 * or slime carpet, and two shapeless recipes turn four of either block back into slimeballs. Each
 * recipe goes to the supplied consumer, and each carries a criterion on the item it consumes.
 */
package com.quamebex.hostileharmony.datagen;

import com.quamebex.hostileharmony.block.ModBlocks;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder
{
    public ModRecipeProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> lookupProvider)
    {
        super(pOutput);
    }

    /**
     * Each builder chain ends in a save call that hands the finished recipe to pRecipeOutput;
     * nothing is collected or returned here.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pRecipeOutput)
    {
        // Two slimeballs stacked vertically give 4 dripslime, and four dripslime craft back into 2
        // slimeballs, so that pair of recipes trades 2 slimeballs for 2.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.DRIPSLIME.get(), 4)
                .m_126130_("S")
                .m_126130_("S")
                .m_126127_('S', Items.f_42518_)
                .m_126132_("has_slimeball", m_125977_(Items.f_42518_))
                .m_176498_(pRecipeOutput);

        // One row of three slimeballs yields 4 carpets, so each carpet costs three quarters of a
        // slimeball.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.SLIME_CARPET.get(), 4)
                .m_126130_("SSS")
                .m_126127_('S', Items.f_42518_)
                .m_126132_("has_slimeball", m_125977_(Items.f_42518_))
                .m_176498_(pRecipeOutput);

        // Four carpets give back 1 slimeball, though making them took 3. This recipe gets an
        // explicit id because it and the next recipe both produce slimeballs and need distinct
        // names.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, Items.f_42518_, 1)
                .m_126209_(ModBlocks.SLIME_CARPET.get())
                .m_126209_(ModBlocks.SLIME_CARPET.get())
                .m_126209_(ModBlocks.SLIME_CARPET.get())
                .m_126209_(ModBlocks.SLIME_CARPET.get())
                .m_126132_("has_slime_carpet", m_125977_(ModBlocks.SLIME_CARPET.get()))
                .m_176500_(pRecipeOutput, "hostileharmony:slimeball_from_carpets");

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, Items.f_42518_, 2)
                .m_126209_(ModBlocks.DRIPSLIME.get())
                .m_126209_(ModBlocks.DRIPSLIME.get())
                .m_126209_(ModBlocks.DRIPSLIME.get())
                .m_126209_(ModBlocks.DRIPSLIME.get())
                .m_126132_("has_dripslime", m_125977_(ModBlocks.DRIPSLIME.get()))
                .m_176500_(pRecipeOutput, "hostileharmony:slimeball_from_dripslime");
    }
}
