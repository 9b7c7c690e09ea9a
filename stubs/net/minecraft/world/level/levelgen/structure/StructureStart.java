// Stand-in for Minecraft's StructureStart: one generated structure and its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class StructureStart {
    private final Structure structure;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = pieces;
    }

    public Structure getStructure() { return structure; }

    public List<StructurePiece> m_73602_() { return pieces; }

    public boolean m_73603_() { return !pieces.isEmpty(); }

    public BoundingBox getBoundingBox() {
        BoundingBox box = pieces.get(0).f_73383_;
        for (StructurePiece piece : pieces) box = box.encapsulate(piece.f_73383_);
        return box;
    }

    // Post-processes the pieces that reach into box; the pivot is the middle of the start's floor.
    public void placeInChunk(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                             RandomSource random, BoundingBox box, ChunkPos chunkPos) {
        BoundingBox all = getBoundingBox();
        // Halves min plus max here: x from 0 to 9 gives 4, where Minecraft's box centre, min plus
        // half the width, gives 5.
        BlockPos pivot = new BlockPos((all.minX() + all.maxX()) / 2, all.minY(), (all.minZ() + all.maxZ()) / 2);
        for (StructurePiece piece : pieces)
            if (piece.f_73383_.intersects(box)) piece.m_213694_(level, structures, generator, random, box, chunkPos, pivot);
    }
}
