/*
 * Handles a client's spin request on the server. It checks the menu the player has open and the
 * block's inventory, takes 15 items from slot 0, rolls a prize with the player's random source and
 * stores it as the block's pending prize. It then sends the prize back to that player alone. The
 * prize reaches slot 1 only later, when SpinCompletePacket arrives.
 */
package com.selvavex.network;

import com.selvavex.block.KurletkaBlockEntity;
import com.selvavex.kurletka.KurletkaPrizes;
import com.selvavex.menu.KurletkaMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// ── Spin request (client → server) ───────────────────────────────────────────

public class SpinRequestPacket {
    // No data — player identity comes from ServerPlayer context
    public static void encode(SpinRequestPacket msg, FriendlyByteBuf buf) {}
    public static SpinRequestPacket decode(FriendlyByteBuf buf) { return new SpinRequestPacket(); }

    public static void handle(SpinRequestPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // Verify the player has a KurletkaMenu open
            if (!(player.f_36096_ instanceof KurletkaMenu menu)) return;

            KurletkaBlockEntity be = menu.getBlockEntity();
            if (be == null) return;

            SimpleContainer container = be.getContainer();

            // Validate: feathers >= 15, output slot empty, no pending prize
            ItemStack feathers = container.m_8020_(0);
            // Slot 0 must hold at least 15 items; with 14 the request is dropped and the player
            // gets no feedback.
            if (feathers.m_41613_() < 15) return;
            // This check and the next stop a second spin while one is still open: either slot 1
            // holds an unclaimed prize, or a rolled prize is still waiting for the completion
            // packet.
            if (!container.m_8020_(1).m_41619_()) return;
            if (!be.getPendingPrize().m_41619_()) return;

            // Deduct 15 feathers
            feathers.m_41774_(15);
            // When the stack runs out, for example with exactly 15 in stock, slot 0 is set to the
            // empty stack.
            if (feathers.m_41619_()) container.m_6836_(0, ItemStack.f_41583_);

            // Roll server-side
            ItemStack prize = KurletkaPrizes.rollPrize(player.m_217043_());
            // One copy stays on the block as the pending prize and a separate copy goes into the
            // packet, so the client's stack and the server's stack are never one object.
            be.setPendingPrize(prize.m_41777_());
            be.m_6596_();

            // The result goes only to the player who asked, since only that player's screen plays
            // the animation.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SpinResultPacket(prize.m_41777_()));
        });
        ctx.setPacketHandled(true);
    }
}
