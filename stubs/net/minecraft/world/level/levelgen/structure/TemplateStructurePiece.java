// Stand-in for Minecraft's TemplateStructurePiece: a piece that places a structure template's blocks.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class TemplateStructurePiece extends StructurePiece {
    private final String templateName;
    private final StructureTemplate template;
    private final StructurePlaceSettings placeSettings;
    protected BlockPos f_73658_;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager templates,
                                  ResourceLocation location, String templateName,
                                  StructurePlaceSettings settings, BlockPos pos) {
        super(type);
        this.templateName = templateName;
        this.template = templates.getOrCreate(location);
        this.placeSettings = settings;
        this.f_73658_ = pos;
        // The box is taken without the place settings here, so rotation and mirror do not change
        // it; Minecraft's piece passes them.
        this.f_73383_ = template.getBoundingBox(pos);
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager templates,
                                  Function<ResourceLocation, StructurePlaceSettings> settings) {
        super(type);
        this.templateName = tag.m_128461_("Template");
        ResourceLocation location = new ResourceLocation(templateName);
        this.template = templates.getOrCreate(location);
        this.placeSettings = settings.apply(location);
        this.f_73658_ = new BlockPos(tag.m_128451_("TPX"), tag.m_128451_("TPY"), tag.m_128451_("TPZ"));
        this.f_73383_ = template.getBoundingBox(f_73658_);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("TPX", f_73658_.m_123341_());
        tag.m_128405_("TPY", f_73658_.m_123342_());
        tag.m_128405_("TPZ", f_73658_.m_123343_());
        tag.m_128359_("Template", templateName);
    }

    protected abstract void m_213704_(String marker, BlockPos pos, ServerLevelAccessor level,
                                      RandomSource random, BoundingBox box);

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                          RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        // Each block goes at the piece's position plus its template offset, with no rotation,
        // mirror, processors or block entity data, and the pivot is unused; Minecraft places the
        // template through its place settings about the pivot.
        for (Map.Entry<BlockPos, BlockState> e : template.blocks().entrySet()) {
            BlockPos p = f_73658_.m_7918_(e.getKey().m_123341_(), e.getKey().m_123342_(), e.getKey().m_123343_());
            if (box.isInside(p)) level.m_7731_(p, e.getValue(), 2);
        }
        for (Map.Entry<BlockPos, String> e : template.markers().entrySet()) {
            BlockPos p = f_73658_.m_7918_(e.getKey().m_123341_(), e.getKey().m_123342_(), e.getKey().m_123343_());
            if (box.isInside(p)) m_213704_(e.getValue(), p, level, random, box);
        }
    }
}
