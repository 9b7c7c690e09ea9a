// Stand-in for Minecraft's ServerPlayer: the one player of this integrated game, with its connection and dimension change.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    private int containerCounter;

    /**
     * Starts at the origin with no yaw and makes its own connection; Minecraft uses the level
     * spawn and sets the connection when the player joins.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /**
     * True here; Minecraft's server player gives false.
     */
    @Override public boolean m_7578_() { return true; }

    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    @Override
    public void m_213846_(Component message) { f_8906_.m_9829_(new ClientboundSystemChatPacket(message, false)); }

    @Override
    @Nullable
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        ServerLevel origin = m_284548_();
        if (m_213877_() || origin == destination) return null;
        m_8127_();
        m_20153_();
        origin.removeEntity(this);
        setLevel(destination);
        Entity placed = teleporter.placeEntity(this, origin, destination, m_146908_(), spawnPortal -> this);
        destination.addPlayer(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        return placed;
    }
}
