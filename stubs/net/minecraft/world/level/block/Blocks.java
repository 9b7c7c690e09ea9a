// Stand-in for Minecraft's Blocks: the few plain blocks the stand-in world is made of.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock());
    /**
     * Every block here keeps destroy time and explosion resistance 0; Minecraft gives each of
     * these blocks its own strength.
     */
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.m_284310_()));

    private Blocks() {}

    private static Block register(String name, Block block) {
        return Registry.m_122965_(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", name), block);
    }
}
