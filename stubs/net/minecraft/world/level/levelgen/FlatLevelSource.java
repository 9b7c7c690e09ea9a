// Stand-in for Minecraft's FlatLevelSource: the plain flat overworld. Bedrock at y -64, dirt at
// -63 and -62, grass at -61 (the surface; mobs and players stand at y -60), air above.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

public class FlatLevelSource extends ChunkGenerator {
    public static final Codec<FlatLevelSource> CODEC = Codec.unit(FlatLevelSource::new);

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() { return CODEC; }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
            RandomState random, StructureManager structures, ChunkAccess chunk) {
        // The layers are fixed here; Minecraft's flat generator reads its layers from flat-world
        // settings, which this unit codec never decodes.
        Block[] layers = {Blocks.BEDROCK, Blocks.DIRT, Blocks.DIRT, Blocks.GRASS_BLOCK};
        ChunkPos pos = chunk.m_7697_();
        for (int x = pos.m_45604_(); x <= pos.m_45608_(); x++)
            for (int z = pos.m_45605_(); z <= pos.m_45609_(); z++)
                for (int i = 0; i < layers.length; i++)
                    chunk.m_6978_(new BlockPos(x, -64 + i, z), layers[i].m_49966_(), false);
        return CompletableFuture.completedFuture(chunk);
    }
}
