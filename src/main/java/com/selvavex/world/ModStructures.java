/*
 * Declares the selvavex deferred registers for the coop's structure type and piece type.
 * ChickenCoopPiece takes its type from CHICKEN_COOP_PIECE, so pieces can be built only after this
 * entry has been registered.
 */
package com.selvavex.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "selvavex");

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, "selvavex");

    public static final RegistryObject<StructureType<?>> CHICKEN_COOP_TYPE =
            STRUCTURE_TYPES.register("chicken_coop", () -> {
                // The lambda implements StructureType by supplying ChickenCoopStructure.CODEC,
                // which is used to read and write the structure's settings.
                StructureType<ChickenCoopStructure> t = () -> ChickenCoopStructure.CODEC;
                return t;
            });

    /**
     * The factory is used when loading saved pieces, and it calls the tag-restoring
     * ChickenCoopPiece constructor.
     */
    public static final RegistryObject<StructurePieceType> CHICKEN_COOP_PIECE =
            STRUCTURE_PIECE_TYPES.register("chicken_coop_piece",
                    () -> (ctx, tag) -> new ChickenCoopPiece(ctx, tag));
}
