/*
 * Registers the mod's two blocks, each with a block item of the same name, because registerBlock
 * ties every block to its item. Both deferred registers do nothing until register attaches them to
 * an event bus.
 */
package com.quamebex.hostileharmony.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "hostileharmony");
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "hostileharmony");

    /**
     * For the slime carpet, one state predicate holds only at 8 or more layers and two others are
     * always false. Pistons destroy it.
     */
    public static final RegistryObject<Block> SLIME_CARPET = registerBlock("slime_carpet",
            () -> new SlimeCarpetBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283824_).m_60911_(0.8F).m_60918_(SoundType.f_56750_).m_60978_(0.0F).m_60955_().m_60922_((state, level, pos, entityType) -> false).m_60960_((state, level, pos) -> state.m_61143_(SlimeCarpetBlock.LAYERS) >= 8).m_60971_((state, level, pos) -> false).m_278166_(PushReaction.DESTROY)));

    /**
     * Dripslime shares the carpet's colour, sound and 0.8F value, and its model is offset per
     * position in X and Z.
     */
    public static final RegistryObject<Block> DRIPSLIME = registerBlock("dripslime",
            () -> new DripslimeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283824_).m_60911_(0.8F).m_60918_(SoundType.f_56750_).m_60978_(0.5F).m_60955_().m_60988_().m_60971_((state, level, pos) -> false).m_222979_(BlockBehaviour.OffsetType.XZ).m_278166_(PushReaction.DESTROY)));

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block>void registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() runs inside the item supplier, so it resolves only when items are
        // registered, after the block exists.
        BLOCK_ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ITEMS.register(eventBus);
    }
}
