/*
 * A plain block that adds no behaviour to the properties it is given when registered.
 */
package com.selvavex.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class EggWhiteBlock extends Block {

    public EggWhiteBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
