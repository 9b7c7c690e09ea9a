/*
 * Carries the rolled prize from the server to the client. The client starts the spin animation
 * with it if a KurletkaScreen is the current screen. The whole item stack is written to the buffer
 * and read back from it.
 */
package com.selvavex.network;

import com.selvavex.client.screen.KurletkaScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

// ── Spin result (server → client) ─────────────────────────────────────────────

public class SpinResultPacket {
    private final ItemStack prize;

    public SpinResultPacket(ItemStack prize) { this.prize = prize; }

    public static void encode(SpinResultPacket msg, FriendlyByteBuf buf) {
        buf.m_130055_(msg.prize);
    }

    public static SpinResultPacket decode(FriendlyByteBuf buf) {
        return new SpinResultPacket(buf.m_130267_());
    }

    public static void handle(SpinResultPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Routing through DistExecutor means the client-only handler class, which touches
        // Minecraft and the screen, is only run on the client side.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientHandler.onSpinResult(msg.prize)));
        ctx.setPacketHandled(true);
    }

    private static class ClientHandler {
        static void onSpinResult(ItemStack prize) {
            Minecraft mc = Minecraft.m_91087_();
            // If the player has closed the screen or opened another, the result is dropped here,
            // while the server keeps the prize as pending.
            if (mc.f_91080_ instanceof KurletkaScreen screen) {
                screen.startAnimation(prize);
            }
        }
    }
}
