// Stand-in for Minecraft's ServerChunkCache: in one process the client shares the world, so broadcasts need not travel.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
    public void m_8394_(Entity entity, Packet<?> packet) {}
}
