/*
 * Registers the mod's single creative tab and fills it with the mod's eggs, feathers, cards and
 * blocks in a fixed order. The DeferredRegister only queues the tab; the tab exists once
 * CREATIVE_MODE_TABS has been attached to the mod event bus.
 */
package com.selvavex;

import com.selvavex.block.ModBlocks;
import com.selvavex.entity.ChickenColor;
import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * The key names the creative-tab registry, so entries land in the selvavex namespace.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.f_279569_, "selvavex");

    /**
     * The icon supplier resolves the golden egg lazily, so the item only has to exist when the tab
     * is first built.
     */
    public static final RegistryObject<CreativeModeTab> OMG_CHICKENS_TAB =
        CREATIVE_MODE_TABS.register("omg_chickens", () ->
            CreativeModeTab.builder()
                .m_257941_(Component.m_237113_("OMG, it's a Chickens!"))
                .m_257737_(() -> ModItems.GOLDEN_EGG.get().m_7968_())
                .m_257501_((params, output) -> {
                    // Insertion order here is the order shown in the tab.
                    output.m_246326_(ModItems.CHICKEN_GUIDE.get());
                    for (ChickenColor color : ChickenColor.values()) {
                        // Colour variants go in as ready-made stacks, one per ChickenColor
                        // constant in declaration order, rather than as plain items.
                        output.m_246342_(ColoredEgg.create(color));
                    }
                    output.m_246326_(ModItems.GOLDEN_EGG.get());
                    for (ChickenColor color : ChickenColor.values()) {
                        // Feathers follow the same pattern, one prebuilt stack per colour.
                        output.m_246342_(ColoredFeather.create(color));
                    }
                    output.m_246326_(ModItems.GLIDE_CARD.get());
                    output.m_246326_(ModItems.JUMP_CARD.get());
                    output.m_246326_(ModItems.FIRE_CARD.get());
                    output.m_246326_(ModItems.NIGHT_CARD.get());
                    output.m_246326_(ModItems.WATER_CARD.get());
                    output.m_246326_(ModItems.SPEED_CARD.get());
                    output.m_246326_(ModItems.HASTE_CARD.get());
                    output.m_246326_(ModItems.MYSTERY_CHEST.get());
                    output.m_246326_(ModItems.FEATHER_BACKPACK.get());
                    output.m_246326_(ModItems.LIGHT_MOUNT_EGG.get());
                    output.m_246326_(ModItems.DARK_MOUNT_EGG.get());
                    // Blocks are passed directly and appear through the items tied to them.
                    output.m_246326_(ModBlocks.FEATHER_THRONE.get());
                    output.m_246326_(ModBlocks.GOLDEN_PORTAL.get());
                    output.m_246326_(ModBlocks.RETURN_PORTAL.get());
                    output.m_246326_(ModBlocks.KURLETKA.get());
                })
                .m_257652_());
}
