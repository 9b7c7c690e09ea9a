package com.selvavex;

import com.selvavex.entity.FactionChicken;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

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

    /** Sends the player to a level the way a dimension change does, then places them. */
    public static ServerPlayer moveTo(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = player();
        if (player.m_9236_() != level) player.changeDimension(level, new ITeleporter() {});
        player.m_7678_(x, y, z, 0, 0);
        player.m_20256_(Vec3.f_82478_);
        return player;
    }

    /** Ticks until the condition holds, at most max ticks; returns the ticks it took. */
    public static int tickUntil(java.util.function.BooleanSupplier condition, int max) {
        for (int i = 1; i <= max; i++) {
            server().tick();
            if (condition.getAsBoolean()) return i;
        }
        throw new AssertionError("condition not met in " + max + " ticks");
    }

    /** Removes every winner chicken, since winners follow their owner from test to test. */
    public static void discardWinners() {
        for (ServerLevel level : server().m_129785_())
            level.m_6443_(FactionChicken.class, new AABB(-3e7, -64, -3e7, 3e7, 320, 3e7), FactionChicken::isWinner).forEach(FactionChicken::m_146870_);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server().tick();
    }
}
