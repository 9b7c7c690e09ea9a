// Stand-in for Minecraft's ChunkAccess: one chunk of a level, its blocks read and written through to the level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess {
    private final Level level;
    private final ChunkPos pos;

    public ChunkAccess(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos m_7697_() { return pos; }

    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }

    public void m_6978_(BlockPos pos, BlockState state, boolean isMoving) { level.m_7731_(pos, state, 2); }
}
