package com.selvavex.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares the mod's blocks under the selvavex namespace. Through register, each block is paired
 * with a block item of the same name, held in a second deferred register. Every block is built
 * inside a supplier, so nothing is constructed until the registry runs it. Each item supplier
 * calls blk.get(), so blocks must be registered before items.
 */
public class ModBlocks {

    public static final DeferredRegister<Block>      BLOCKS       = DeferredRegister.create(ForgeRegistries.BLOCKS, "selvavex");
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,  "selvavex");

    public static final RegistryObject<Block> FEATHER_THRONE = register("feather_throne",
            () -> new FeatherThroneBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56736_)
            ));

    /**
     * A hardness of -1 leaves the block unbreakable in survival, and the very high resistance
     * means explosions cannot break it either. Every state emits light level 15.
     */
    public static final RegistryObject<Block> GOLDEN_PORTAL = register("golden_portal",
            () -> new GoldenPortalBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(-1.0f, 3_600_000f)
                    .m_60953_(s -> 15)
                    .m_60918_(SoundType.f_56744_)
            ));

    // Misc egg blocks
    public static final RegistryObject<Block> EGG_WHITE = register("egg_white_block",
    () -> new EggWhiteBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(-1.0f, 3_600_000f)
                    .m_60918_(SoundType.f_56744_)
            ));

    /**
     * Breakable with hardness 3.5, and gives off light level 8 in every state.
     */
    public static final RegistryObject<Block> KURLETKA = register("kurletka_block",
            () -> new KurletkaBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(3.5f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60953_(s -> 8)
            ));

    // Return portal
    public static final RegistryObject<Block> RETURN_PORTAL = register("return_portal",
            () -> new ReturnPortalBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(-1.0f, 3_600_000f)
                    .m_60953_(s -> 12)
                    .m_60918_(SoundType.f_56744_)
            ));

    // Registers the block together with its block item
    private static RegistryObject<Block> register(String name,
                                                   Supplier<Block> block) {
        // The block item uses the same name as the block, so both share one id.
        RegistryObject<Block> blk = BLOCKS.register(name, block);
        // The item is built with default item properties.
        BLOCK_ITEMS.register(name, () -> new BlockItem(blk.get(), new Item.Properties()));
        return blk;
    }
}
