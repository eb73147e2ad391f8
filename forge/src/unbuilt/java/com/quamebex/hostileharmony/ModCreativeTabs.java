/*
 * Defines one creative mode tab in the hostileharmony namespace, shown with a dripslime stack and
 * listing the mod's two blocks. The tab exists only after register hands the deferred register to
 * a mod event bus.
 */
package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "hostileharmony");

    public static final RegistryObject<CreativeModeTab> HH_TAB = CREATIVE_MODE_TABS.register("hostileharmony", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModBlocks.DRIPSLIME.get()))
            .m_257941_(Component.m_237115_("itemGroup.hostileharmony"))
            .m_257501_((parameters, output) -> {
                // Entries appear in this order, and the block lookups run only when the tab fills
                // its contents, after block registration.
                output.m_246326_(ModBlocks.SLIME_CARPET.get());
                output.m_246326_(ModBlocks.DRIPSLIME.get());
            }).m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
