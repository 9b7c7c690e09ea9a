// Stand-in for Minecraft's FluidState: the fluid standing in a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(Fluids.EMPTY);
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid == Fluids.EMPTY; }
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(fluid); }
}
