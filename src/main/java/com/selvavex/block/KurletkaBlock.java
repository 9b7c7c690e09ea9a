/*
 * A block that creates a KurletkaBlockEntity. When a server player uses it, the block opens that
 * entity's menu, and the packet that opens the screen carries the block position. When the block
 * is replaced by a different block, the entity's input, output and pending prize are dropped at
 * its position. Both the use handler and the removal handler look the block entity up again at the
 * position, and do nothing if it is not a KurletkaBlockEntity.
 */
package com.selvavex.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class KurletkaBlock extends Block implements EntityBlock {

    public KurletkaBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new KurletkaBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                 Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu is only opened on the server and only for a ServerPlayer. On the client nothing
        // happens here.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof KurletkaBlockEntity kurletka) {
                NetworkHooks.openScreen(serverPlayer, kurletka, buf -> buf.m_130064_(pos));
            }
        }
        // The result depends only on the side, not on whether a screen was actually opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // When the block goes, its input, output and a prize still waiting drop where it stood.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof KurletkaBlockEntity kurletka) {
            // The container's slots are spilled at the block position, followed by the pending
            // prize.
            Containers.m_19002_(level, pos, kurletka.getContainer());
            Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), kurletka.getPendingPrize());
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
