/*
 * Generates block loot tables through a single block sub-provider that runs under
 * LootContextParamSets.f_81421_. Dripslime gets its table from m_245724_. The slime carpet gets a
 * custom table whose one item entry carries one count function per LAYERS value, each gated on the
 * block state. getKnownBlocks gives the sub-provider every block in ModBlocks.BLOCKS, and these
 * are checked against the tables generated.
 */
package com.quamebex.hostileharmony.datagen;

import com.quamebex.hostileharmony.block.ModBlocks;
import com.quamebex.hostileharmony.block.SlimeCarpetBlock;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.RegistryObject;

public class ModLootTableProvider extends LootTableProvider {
    public ModLootTableProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // The empty set means no table names are required beyond those the sub-provider produces.
        super(output, Set.of(), List.of(
                new SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.f_81421_)
        ));
    }

    public static class ModBlockLootTables extends BlockLootSubProvider {
        protected ModBlockLootTables() {
            super(Set.of(), FeatureFlags.f_244280_.m_247355_());
        }

        @Override
        protected void m_245660_() {
            // Each table is keyed by its own block, so these two calls are independent and their
            // order does not matter.
            m_245724_(ModBlocks.DRIPSLIME.get());
            m_246481_(ModBlocks.SLIME_CARPET.get(), this::createSlimeCarpetDrops);
        }

        private LootTable.Builder createSlimeCarpetDrops(Block block) {
            // One pool rolls exactly once over one item entry. Each of its eight count functions
            // has a LAYERS condition, and a state holds one LAYERS value, so only the matching
            // function applies. For LAYERS 4 only the fourth function passes, so 4 items drop. A
            // LAYERS value with no matching function would leave the entry at its default count of
            // 1.
            return LootTable.m_79147_().m_79161_(
                    LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                    .m_79076_(LootItem.m_79579_(Items.f_42518_)
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 1))))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 2))))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(3))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 3))))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(4))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 4))))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(5))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 5))))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(6))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 6))))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(7))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 7))))
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(9))
                                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(SlimeCarpetBlock.LAYERS, 8)))))
            );
        }

        @Override
        protected Iterable<Block> getKnownBlocks() {
            // BlockLootSubProvider fails generation for any known block without a table, so every
            // block registered in ModBlocks.BLOCKS needs a line in m_245660_. The blocks are
            // resolved with get when generation runs.
            return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get).toList();
        }
    }
}
