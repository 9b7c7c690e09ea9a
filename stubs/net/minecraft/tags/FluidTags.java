// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
    /**
     * Minecraft's tag also holds flowing lava.
     */
    public static final TagKey<Fluid> f_13132_ = new TagKey<>(new ResourceLocation("lava"), Set.of(Fluids.LAVA));

    private FluidTags() {}
}
