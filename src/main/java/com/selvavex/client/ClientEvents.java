/*
 * Hooks client-only setup into the mod event bus. It binds two menu types to their screens and
 * adds an egg_color model property for colored eggs. It also tints colored eggs and feathers by
 * their ChickenColor and assigns renderers to four entity types.
 */
package com.selvavex.client;

import com.selvavex.client.renderer.ColoredChickenRenderer;
import com.selvavex.client.renderer.FactionChickenRenderer;
import com.selvavex.client.screen.FactionChickenScreen;
import com.selvavex.client.screen.KurletkaScreen;
import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.ModEntities;
import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;
import com.selvavex.menu.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "selvavex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers these registrations to the main thread instead of running them on the
        // parallel setup thread. The egg_color value is the enum ordinal, so reordering
        // ChickenColor constants changes which model override each egg uses; the third constant,
        // for example, gives 2.
        event.enqueueWork(() -> {
            MenuScreens.register(ModMenuTypes.FACTION_CHICKEN_MENU.get(),
                (menu, inv, title) -> new FactionChickenScreen(menu, inv, title));
            MenuScreens.register(ModMenuTypes.KURLETKA_MENU.get(),
                (menu, inv, title) -> new KurletkaScreen(menu, inv, title));

            // Register egg color property (ordinal of the egg's color)
            ItemProperties.register(ModItems.COLORED_EGG.get(),
                ResourceLocation.fromNamespaceAndPath("selvavex", "egg_color"),
                (stack, level, entity, seed) -> ColoredEgg.getColor(stack).ordinal());
        });
    }

    @SubscribeEvent
    public static void onItemColors(RegisterColorHandlersEvent.Item event) {
        // Only tint layer 1 is coloured; other layers return -1 and stay untinted. Each float
        // channel is scaled to 0–255 and packed as 0xRRGGBB: r = 1.0, g = 0.5, b = 0 gives 255,
        // 127, 0, which packs to 0xFF7F00. The & 0xFF keeps each channel within one byte, so a
        // value above 1.0 wraps (1.2 gives 306 & 0xFF = 50) instead of spilling into the next
        // channel.
        event.register((stack, tintIndex) -> {
            if (tintIndex == 1) {
                ChickenColor color = ColoredEgg.getColor(stack);
                int r = (int)(color.r * 255.0F) & 0xFF;
                int g = (int)(color.g * 255.0F) & 0xFF;
                int b = (int)(color.b * 255.0F) & 0xFF;
                return (r << 16) | (g << 8) | b;
            }
            return -1;
        }, ModItems.COLORED_EGG.get());

        // Same packing as for eggs, with the colour read from the feather stack.
        event.register((stack, tintIndex) -> {
            if (tintIndex == 1) {
                ChickenColor color = ColoredFeather.getColor(stack);
                int r = (int)(color.r * 255.0F) & 0xFF;
                int g = (int)(color.g * 255.0F) & 0xFF;
                int b = (int)(color.b * 255.0F) & 0xFF;
                return (r << 16) | (g << 8) | b;
            }
            return -1;
        }, ModItems.COLORED_FEATHER.get());
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.COLORED_CHICKEN.get(), ColoredChickenRenderer::new);
        event.registerEntityRenderer(ModEntities.FACTION_CHICKEN.get(), FactionChickenRenderer::new);
        // Both thrown egg entities are drawn by ThrownItemRenderer, which needs each of them to
        // supply an item to render.
        event.registerEntityRenderer(ModEntities.THROWN_COLORED_EGG.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.THROWN_GOLDEN_EGG.get(), ThrownItemRenderer::new);
    }
}
