// Stand-in for Minecraft's MinecraftServer: its levels, players, game rules, scheduled tasks and the server tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final GameRules gameRules = new GameRules();
    private final RecipeManager recipeManager = new RecipeManager();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;
    private long gameTime;

    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    @Nullable public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public PlayerList m_6846_() { return playerList; }
    public GameRules getGameRules() { return gameRules; }
    public RecipeManager m_129894_() { return recipeManager; }
    public int m_129921_() { return tickCount; }
    public long getGameTime() { return gameTime; }

    public void m_6937_(TickTask task) { tasks.add(task); }

    /**
     * No Forge ServerTickEvent is posted; Forge fires one before and after each server tick.
     */
    public void tick() {
        tickCount++;
        gameTime++;
        // The server runs a queued task at its first spare moment, whatever tick it names; this one always has time.
        List<TickTask> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(TickTask::run);
        for (ServerLevel level : List.copyOf(levels.values())) level.tick();
    }
}
