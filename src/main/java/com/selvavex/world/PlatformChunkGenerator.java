package com.selvavex.world;

import com.mojang.serialization.Codec;
import com.selvavex.block.ModBlocks;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Generates the golden egg arena: one egg white floor at y = 7 over the arena square, air
 * everywhere else.
 */
public class PlatformChunkGenerator extends ChunkGenerator {

    // The generator has no settings, so its data needs nothing beyond the type.
    public static final Codec<PlatformChunkGenerator> CODEC = Codec.unit(PlatformChunkGenerator::new);

    // Same bounds as ForgeEvents' boundary check: players arrive at y = 8, on top of the floor.
    private static final int ARENA_RADIUS = 43;
    private static final int FLOOR_Y = 7;

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
                                                    RandomState random, StructureManager structures,
                                                    ChunkAccess chunk) {
        ChunkPos pos = chunk.m_7697_();
        BlockState floor = ModBlocks.EGG_WHITE.get().m_49966_();
        // Only the part of the arena inside this chunk; chunks outside it stay empty.
        for (int x = Math.max(pos.m_45604_(), -ARENA_RADIUS); x <= Math.min(pos.m_45608_(), ARENA_RADIUS); x++) {
            for (int z = Math.max(pos.m_45605_(), -ARENA_RADIUS); z <= Math.min(pos.m_45609_(), ARENA_RADIUS); z++) {
                chunk.m_6978_(new BlockPos(x, FLOOR_Y, z), floor, false);
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }
}
