/*
 * Registers the two mod menu types under the selvavex namespace through a DeferredRegister. Both
 * factories call the buffer-reading constructors, so the extra data sent when a menu opens must
 * match: an int entity id for the chicken menu and a block position for the Kurletka menu.
 */
package com.selvavex.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "selvavex");

    public static final RegistryObject<MenuType<FactionChickenMenu>> FACTION_CHICKEN_MENU =
        MENU_TYPES.register("faction_chicken_menu", () ->
            IForgeMenuType.create((windowId, inv, data) ->
                new FactionChickenMenu(windowId, inv, data)));

    public static final RegistryObject<MenuType<KurletkaMenu>> KURLETKA_MENU =
        MENU_TYPES.register("kurletka_menu", () ->
            IForgeMenuType.create((windowId, inv, data) ->
                new KurletkaMenu(windowId, inv, data)));
}
