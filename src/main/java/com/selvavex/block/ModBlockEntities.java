package com.selvavex.block;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the block entity types for the feather throne and the Kurletka block under the
 * selvavex namespace. Each type is bound to one block from ModBlocks and built from its
 * constructor reference. The builders are suppliers that call ModBlocks entries' get(), so those
 * blocks must already be registered when these suppliers run. Each type is built with a null
 * argument in place of a data type.
 */
public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "selvavex");

    /**
     * Only blocks of FEATHER_THRONE may carry this block entity.
     */
    public static final RegistryObject<BlockEntityType<FeatherThroneBlockEntity>> FEATHER_THRONE =
            BLOCK_ENTITY_TYPES.register("feather_throne",
                    () -> BlockEntityType.Builder.m_155273_(
                            FeatherThroneBlockEntity::new,
                            ModBlocks.FEATHER_THRONE.get()
                    ).m_58966_(null));

    /**
     * Only blocks of KURLETKA may carry this block entity.
     */
    public static final RegistryObject<BlockEntityType<KurletkaBlockEntity>> KURLETKA =
            BLOCK_ENTITY_TYPES.register("kurletka",
                    () -> BlockEntityType.Builder.m_155273_(
                            KurletkaBlockEntity::new,
                            ModBlocks.KURLETKA.get()
                    ).m_58966_(null));
}
