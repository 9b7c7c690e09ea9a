// Stand-in for Minecraft's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; }

    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public void m_240416_(Component message, boolean overlay) {
        // Ignores overlay; Minecraft shows an overlay message above the hotbar instead of in chat.
        for (ServerPlayer player : players) player.m_213846_(message);
    }

    public void placeNewPlayer(ServerPlayer player, ServerLevel level) {
        players.add(player);
        level.addPlayer(player);
    }
}
