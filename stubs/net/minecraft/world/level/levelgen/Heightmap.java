// Stand-in for Minecraft's Heightmap: the kinds of surface a height can be taken at.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        // The stand-in has no leaves, so this counts every solid block.
        MOTION_BLOCKING_NO_LEAVES(BlockState::m_280296_);

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
