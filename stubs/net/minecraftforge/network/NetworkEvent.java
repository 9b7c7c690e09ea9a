// Stand-in for Forge's NetworkEvent.Context: who sent a message; work runs at once on this single thread.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        @Nullable private final ServerPlayer sender;

        public Context(@Nullable ServerPlayer sender) { this.sender = sender; }

        @Nullable public ServerPlayer getSender() { return sender; }
        public void enqueueWork(Runnable runnable) { runnable.run(); }
        public void setPacketHandled(boolean handled) {}
    }
}
