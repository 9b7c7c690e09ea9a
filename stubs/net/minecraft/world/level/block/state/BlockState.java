// Stand-in for Minecraft's BlockState: a block with one value per property.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    /**
     * Only this block counts as air here; Minecraft reads an air flag, also set by cave and void
     * air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public boolean m_280296_() {
        return !m_60795_() && !block.m_5939_(this, null, BlockPos.f_121853_, CollisionContext.m_82749_()).m_83281_()
                && !(block instanceof LiquidBlock);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    /**
     * Other blocks give the empty fluid here; Minecraft asks each block, so waterlogged ones give
     * water.
     */
    public FluidState m_60819_() { return block instanceof LiquidBlock liquid ? liquid.m_5888_(this) : FluidState.EMPTY; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.m_49965_().lookup(changed);
    }

    @Override public String toString() { return "Block{" + block + "}" + (values.isEmpty() ? "" : values); }
}
