/*
 * Mod-bus handlers that give the chicken entity types their attributes, set spawn placement rules
 * for colored chickens, and register the platform chunk generator codec. Each handler fires once
 * during mod loading.
 */
package com.selvavex;

import com.selvavex.entity.FactionChicken;
import com.selvavex.entity.ModEntities;
import com.selvavex.world.PlatformChunkGenerator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Attribute creation, registration and common setup are delivered on the mod bus.
 */
@Mod.EventBusSubscriber(modid = "selvavex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Colored chickens reuse the vanilla chicken attributes, while faction chickens use their
        // own. A living entity type needs an entry here before it can be created.
        event.put(ModEntities.COLORED_CHICKEN.get(), Chicken.m_28263_().m_22265_());
        event.put(ModEntities.FACTION_CHICKEN.get(), FactionChicken.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Common setup may run off the main thread, so the placement registration is queued to run
        // there.
        event.enqueueWork(() -> {
            // Colored chickens spawn naturally on the ground at the top of the heightmap that
            // ignores leaves, and must pass the same check vanilla animals use.
            SpawnPlacements.m_21754_(
                ModEntities.COLORED_CHICKEN.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::m_218104_
            );
        });
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // Data that names a chunk generator type selvavex:platform resolves to this codec. Built-in
        // registries take new entries while their RegisterEvent is posted.
        if (event.getRegistryKey().equals(Registries.CHUNK_GENERATOR))
            Registry.m_122965_(BuiltInRegistries.f_256914_,
                ResourceLocation.fromNamespaceAndPath("selvavex", "platform"),
                PlatformChunkGenerator.CODEC);
    }
}
