/*
 * Lets the client tell the server that a spin has finished, and the server then moves the block's
 * pending prize into output slot 1 and clears it. The packet carries no data: the server finds the
 * player from the sender and the block from the menu that player has open. It is the last step
 * after SpinRequestPacket and SpinResultPacket.
 */
package com.selvavex.network;

import com.selvavex.block.KurletkaBlockEntity;
import com.selvavex.menu.KurletkaMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SpinCompletePacket {
    public static void encode(SpinCompletePacket msg, FriendlyByteBuf buf) {}

    public static SpinCompletePacket decode(FriendlyByteBuf buf) {
        return new SpinCompletePacket();
    }

    public static void handle(SpinCompletePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work is queued rather than run here, so that it reaches the block's inventory on the
        // main server thread and not on the network thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            if (!(player.f_36096_ instanceof KurletkaMenu menu)) return;
            KurletkaBlockEntity be = menu.getBlockEntity();
            if (be == null) return;

            ItemStack pending = be.getPendingPrize();
            // An empty pending prize means no spin is waiting, so a repeated completion or one
            // sent without a request changes nothing.
            if (pending.m_41619_()) return;

            be.getContainer().m_6836_(1, pending.m_41777_());
            be.setPendingPrize(ItemStack.f_41583_);
            be.m_6596_();
        });
        ctx.setPacketHandled(true);
    }
}
