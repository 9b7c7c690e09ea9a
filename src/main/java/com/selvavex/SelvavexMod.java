/*
 * Mod entry point: Forge builds it once at load, and the constructor attaches each deferred
 * register to the mod event bus so that their entries are created when the registry events fire.
 * Dimensions take the bus through their own register method, and the network channel is set up
 * without the bus.
 */
package com.selvavex;

import com.selvavex.block.ModBlockEntities;
import com.selvavex.block.ModBlocks;
import com.selvavex.entity.ModEntities;
import com.selvavex.item.ModItems;
import com.selvavex.menu.ModMenuTypes;
import com.selvavex.network.ModNetwork;
import com.selvavex.recipe.ModRecipes;
import com.selvavex.registry.ModDimensions;
import com.selvavex.registry.ModSounds;
import com.selvavex.world.ModStructures;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("selvavex")
public class SelvavexMod {

    public SelvavexMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(bus);
        ModBlocks.BLOCK_ITEMS.register(bus);
        ModItems.ITEMS.register(bus);
        ModEntities.ENTITY_TYPES.register(bus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(bus);
        ModMenuTypes.MENU_TYPES.register(bus);
        ModRecipes.RECIPE_SERIALIZERS.register(bus);
        ModStructures.STRUCTURE_TYPES.register(bus);
        ModStructures.STRUCTURE_PIECE_TYPES.register(bus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(bus);
        ModSounds.SOUNDS.register(bus);
        // A second BLOCKS register, from the registry package rather than the block package used
        // above; each register has to be attached on its own, or its blocks are never registered.
        com.selvavex.registry.ModBlocks.BLOCKS.register(bus);
        ModDimensions.register(bus);
        ModNetwork.register();
    }
}
