/*
 * Block that owns a FeatherThroneBlockEntity at its position and, in server levels only, ticks it
 * by calling that entity's static serverTick on every game tick.
 */
package com.selvavex.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FeatherThroneBlock extends Block implements EntityBlock {

    public FeatherThroneBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FeatherThroneBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server side ticks; the egg scan and the portal swap are server work.
        if (level.f_46443_ || type != ModBlockEntities.FEATHER_THRONE.get()) return null;
        // The type check above ensures that be belongs to the throne's registered type, so the
        // cast holds; any other type got null and therefore no ticker.
        return (lvl, pos, st, be) -> FeatherThroneBlockEntity.serverTick(lvl, pos, st, (FeatherThroneBlockEntity) be);
    }
}
