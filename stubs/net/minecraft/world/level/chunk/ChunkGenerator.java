// Stand-in for Minecraft's ChunkGenerator: fills a chunk's blocks the first time the chunk is touched.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {
    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
            RandomState random, StructureManager structures, ChunkAccess chunk);

    // The y of the topmost block the heightmap counts, read from the level (which generates the
    // column on the way); -65 if there is none. The scan covers the overworld's build range.
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelAccessor level) {
        int y = 319;
        while (y >= -64 && !type.isOpaque().test(level.m_8055_(new BlockPos(x, y, z)))) y--;
        return y;
    }
}
