// Stand-in for Minecraft's StructureTemplate: a saved scene's size, blocks and data markers, by offset.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public record StructureTemplate(BlockPos size, Map<BlockPos, BlockState> blocks, Map<BlockPos, String> markers) {
    // An empty template still covers the one block it stands at.
    public BoundingBox getBoundingBox(BlockPos pos) {
        return new BoundingBox(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pos.m_123341_() + Math.max(size.m_123341_() - 1, 0),
                pos.m_123342_() + Math.max(size.m_123342_() - 1, 0),
                pos.m_123343_() + Math.max(size.m_123343_() - 1, 0));
    }
}
