// Stand-in for Minecraft's ClientboundTeleportEntityPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/**
 * Holds the live entity, where Minecraft copies its position and rotation when built.
 */
public record ClientboundTeleportEntityPacket(Entity entity) implements Packet<ClientGamePacketListener> {
}
