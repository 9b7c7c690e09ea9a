package com.selvavex.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class GoldenEggDimension {

    /**
     * Dimension key "selvavex:golden_egg"; any lookup of this level must use the same namespace
     * and path.
     */
    public static final ResourceKey<Level> LEVEL_KEY = ResourceKey.m_135785_(
            Registries.f_256858_,
            ResourceLocation.fromNamespaceAndPath("selvavex", "golden_egg")
    );

    /**
     * Holder for the key only; never instantiated.
     */
    private GoldenEggDimension() {}
}
