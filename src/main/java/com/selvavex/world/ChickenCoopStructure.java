package com.selvavex.world;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * A chicken coop: one ChickenCoopPiece standing on the surface of its chunk.
 */
public class ChickenCoopStructure extends Structure {

    public static final Codec<ChickenCoopStructure> CODEC = Structure.m_226607_(ChickenCoopStructure::new);

    public ChickenCoopStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        // The template starts at the chunk's min corner, so its 16 x 16 floor lies in this chunk.
        ChunkPos chunkPos = context.chunkPos();
        int x = chunkPos.m_45604_();
        int z = chunkPos.m_45605_();
        // The template's bottom layer replaces the topmost block there.
        int y = context.chunkGenerator().getFirstOccupiedHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                context.heightAccessor());
        BlockPos pos = new BlockPos(x, y, z);
        return Optional.of(new GenerationStub(pos,
                builder -> builder.addPiece(new ChickenCoopPiece(context.structureTemplateManager(), pos))));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.CHICKEN_COOP_TYPE.get();
    }
}
