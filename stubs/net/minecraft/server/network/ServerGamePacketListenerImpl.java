// Stand-in for Minecraft's ServerGamePacketListenerImpl: the player's connection; sent packets are kept in order.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.HasCustomInventoryScreen;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    public final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.f_9743_ = player; }

    /**
     * Only records the packet in sent; nothing goes over a network as in Minecraft.
     */
    public void m_9829_(Packet<?> packet) { sent.add(packet); }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) { f_9743_.m_7678_(x, y, z, yRot, xRot); }

    public void handlePlayerCommand(ServerboundPlayerCommandPacket packet) {
        if (packet.action() == ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY && f_9743_.m_20202_() instanceof HasCustomInventoryScreen vehicle)
            vehicle.m_213583_(f_9743_);
    }
}
