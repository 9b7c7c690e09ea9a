package com.selvavex;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Boots the host once per JVM, as the start command does, and hands tests its server and player. */
public final class TestGame {
    private TestGame() {}

    public static MinecraftServer server() {
        try {
            return Main.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static ServerPlayer player() { return server().m_6846_().m_11314_().get(0); }

    public static ServerLevel level(ResourceKey<Level> key) { return server().m_129880_(key); }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server().tick();
    }
}
