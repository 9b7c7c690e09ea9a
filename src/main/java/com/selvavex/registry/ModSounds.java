package com.selvavex.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "selvavex");

    /**
     * The registry name and the ResourceLocation given to SoundEvent.m_262824_ come from the same
     * name under selvavex.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("selvavex", name);
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(id));
    }

}
