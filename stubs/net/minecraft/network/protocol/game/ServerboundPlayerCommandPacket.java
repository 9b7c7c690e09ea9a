// Stand-in for Minecraft's ServerboundPlayerCommandPacket: a command the player sends, such as opening its mount's inventory.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public record ServerboundPlayerCommandPacket(Action action) implements Packet<ServerGamePacketListenerImpl> {
    public enum Action { OPEN_INVENTORY }
}
