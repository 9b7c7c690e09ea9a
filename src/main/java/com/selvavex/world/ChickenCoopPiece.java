/*
 * Places one template, selvavex:chicken_coop, as a structure piece whose type is
 * ModStructures.CHICKEN_COOP_PIECE. The generation constructor and the restore-from-tag
 * constructor both build their place settings through makeSettings, so a coop reloaded from a save
 * is placed with the same settings it was generated with. getTemplatePosition exposes the
 * inherited f_73658_ position, which CoopChickenSpawner uses as the coop's base and as the key for
 * its populated record. The data-marker handler does nothing, and the other overrides just
 * delegate to the superclass.
 */
package com.selvavex.world;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * The actual block-placing piece for a chicken coop.
 * Extends TemplateStructurePiece so vanilla handles NBT serialisation and
 * template placement.
 */
public class ChickenCoopPiece extends TemplateStructurePiece {

    /**
     * The same id also serves as the template name string, through toString, in the generation
     * constructor.
     */
    private static final ResourceLocation TEMPLATE =
            ResourceLocation.fromNamespaceAndPath("selvavex", "chicken_coop");

    /** Builds the piece during world generation. */
    public ChickenCoopPiece(StructureTemplateManager templateManager, BlockPos pos) {
        // The piece type must match the one whose factory in ModStructures calls the restore
        // constructor, or saved pieces would not reload as this class.
        super(ModStructures.CHICKEN_COOP_PIECE.get(), 0, templateManager,
                TEMPLATE, TEMPLATE.toString(), makeSettings(), pos);
    }

    /** Restores the piece from NBT. */
    public ChickenCoopPiece(StructurePieceSerializationContext ctx, CompoundTag tag) {
        // The stored template id passed to the lambda is ignored, and settings are rebuilt from
        // makeSettings instead, so any change there also affects coops already saved.
        super(ModStructures.CHICKEN_COOP_PIECE.get(), tag, ctx.f_226956_(),
                id -> makeSettings());
    }

    /** Called by CoopChickenSpawner to find where the template was actually placed. */
    public BlockPos getTemplatePosition() {
        // CoopChickenSpawner adds 8 to this X/Z for the coop centre, uses offsets 2..14 for the
        // spawn area, and keys CoopPopulatedData by it, so moving this position makes saved coops
        // look unpopulated again.
        return this.f_73658_;
    }

    /**
     * A new settings object is returned on each call, so pieces never share or mutate one
     * instance.
     */
    private static StructurePlaceSettings makeSettings() {
        return new StructurePlaceSettings().m_74392_(true);
    }

    /**
     * This only forwards to the superclass; it is the place to add extra saved fields, which the
     * restore constructor would then have to read back.
     */
    @Override
    protected void m_183620_(@Nonnull StructurePieceSerializationContext ctx, @Nonnull CompoundTag tag) {
        super.m_183620_(ctx, tag);
    }

    // Data markers are ignored; chickens are spawned by CoopChickenSpawner.
    protected void m_213704_(@Nonnull String marker, @Nonnull BlockPos pos,
                              @Nonnull ServerLevelAccessor level,
                              @Nonnull RandomSource random, @Nonnull BoundingBox box) {
        // no-op
    }

    /**
     * Placement is left entirely to the superclass; chickens are added later by
     * CoopChickenSpawner, not here.
     */
    @Override
    public void m_213694_(@Nonnull WorldGenLevel level,
                          @Nonnull StructureManager structureManager,
                          @Nonnull ChunkGenerator generator,
                          @Nonnull RandomSource random,
                          @Nonnull BoundingBox box,
                          @Nonnull ChunkPos chunkPos,
                          @Nonnull BlockPos pivot) {
        super.m_213694_(level, structureManager, generator, random, box, chunkPos, pivot);
    }
}
