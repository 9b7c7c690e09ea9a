// Stand-in for Minecraft's LiquidBlock: a block filled with a fluid, walked through.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
    private final FluidState fluidState;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluidState = new FluidState(fluid);
    }

    public FluidState m_5888_(BlockState state) { return fluidState; }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Always empty; Minecraft's gives entities that can stand on the fluid a surface.
        return Shapes.m_83040_();
    }
}
