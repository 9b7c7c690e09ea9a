/*
 * Server-side event handlers for the golden egg dimension and its faction chickens. At the end of
 * each tick of that dimension's level, the handlers place the exit portal if it is missing, give
 * each player there one light and one dark chicken, and send players who stray too far back to an
 * arrival point, in that order. Other handlers boost jumps of a ridden light chicken, cancel other
 * mob spawns in the dimension, and, after a dimension change, message a player whose winning
 * chicken was left behind. Per-player slot, has-chickens and game-over state is read and written
 * through FactionGameData.
 */
package com.selvavex;

import com.selvavex.block.GoldenPortalBlock;
import com.selvavex.block.ModBlocks;
import com.selvavex.entity.FactionChicken;
import com.selvavex.entity.ModEntities;
import com.selvavex.world.FactionGameData;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "selvavex")
public class ForgeEvents {

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        // The jump event is raised for the ridden chicken itself, or for a player riding one; either
        // way the boost below goes to the chicken, not to the player.
        Entity vehicle = event.getEntity() instanceof Player player ? player.m_20202_() : event.getEntity();
        // A chicken jumping with no player as its first passenger gets no boost.
        if (!(vehicle instanceof FactionChicken fc) || !(fc.m_146895_() instanceof Player)) return;
        // Dark chickens keep their normal jump.
        if (fc.getFaction() != FactionChicken.Faction.LIGHT) return;
        Vec3 m = fc.m_20184_();
        // Only vertical velocity changes; horizontal motion is kept, so a jump starting at 0.42
        // upward becomes 1.12.
        fc.m_20334_(m.f_82479_, m.f_82480_ + 0.7, m.f_82481_);
    }

    /**
     * Lines for a left-behind light winner; the § codes set the chat colour and §r resets it
     * before the text.
     */
    private static final String[] LIGHT_MESSAGES = {
        "§e[Your Chicken]§r Bawk?.. You forgot me! \uD83D\uDC14\uD83D\uDC94",
        "§e[Your Chicken]§r I'm still here... alone... bawk... \uD83D\uDE22",
        "§e[Your Chicken]§r Did you just leave without me?! BAWK! \uD83D\uDE24",
    };

    private static final String[] DARK_MESSAGES = {
        "§5[Your Chicken]§r You dare abandon me in this realm? \uD83D\uDC14\u26A1",
        "§5[Your Chicken]§r I will remember this betrayal... bawk. \uD83D\uDE08",
        "§5[Your Chicken]§r Darkness awaits your return... alone. \uD83C\uDF11",
    };

    @SubscribeEvent
    public static void onPlayerChangedDimension(
            PlayerEvent.PlayerChangedDimensionEvent event) {
        // Client-side player copies are ignored; the scheduled check needs the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        var server = player.m_20194_();
        if (server == null) return;
        UUID playerUUID = player.m_20148_();

        // One second later, complain if the player's winning chicken was left in another dimension
        server.m_6937_(new TickTask(server.m_129921_() + 20, () -> {
            // Spans the full build height and the whole horizontal world so the query covers every
            // loaded entity of each level.
            AABB fullDim = new AABB(-30_000_000, -64, -30_000_000, 30_000_000, 320, 30_000_000);
            FactionChicken chicken = null;
            for (ServerLevel level : server.m_129785_()) {
                var owned = level.m_6443_(FactionChicken.class, fullDim,
                        e -> e.isWinner() && playerUUID.equals(e.getOwnerUUID()));
                // The first winning chicken found ends the search, so later levels are not
                // scanned.
                if (!owned.isEmpty()) { chicken = owned.get(0); break; }
            }
            if (chicken == null) return;
            // Being in the same level as the player means the chicken came along, so no complaint
            // is sent.
            if (chicken.m_9236_() == player.m_9236_()) return;

            String[] messages = chicken.getFaction() == FactionChicken.Faction.LIGHT
                    ? LIGHT_MESSAGES : DARK_MESSAGES;
            // The pick mixes tick count and entity id. For example, 1000 + 57 = 1057, and 1057 % 3
            // = 1, which selects the second message.
            int idx = Math.abs(player.f_19797_ + player.m_19879_()) % messages.length;
            player.m_213846_(Component.m_237113_(messages[idx]));
        }));
    }

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Faction chickens are let through; every other mob finishing its spawn in the golden egg
        // dimension is cancelled.
        if (event.getEntity() instanceof FactionChicken) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (serverLevel.m_46472_().equals(GoldenPortalBlock.GOLDEN_EGG_DIM)) {
            event.setSpawnCancelled(true);
        }
    }

    @SubscribeEvent
    public static void onServerLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick, after the level has
        // ticked.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;
        if (!serverLevel.m_46472_().equals(GoldenPortalBlock.GOLDEN_EGG_DIM)) return;

        placeExitPortalIfNeeded(serverLevel);
        spawnFactionChickensIfNeeded(serverLevel);
        enforceBoundary(serverLevel);
    }

    // Corner of the 4x4 exit portal frame
    private static final BlockPos EXIT_PORTAL_ANCHOR = new BlockPos(-1, 7, 35);

    private static void placeExitPortalIfNeeded(ServerLevel level) {
        // Placement waits until the anchor's chunk is loaded instead of forcing it to load.
        if (!level.m_46749_(EXIT_PORTAL_ANCHOR)) return;
        BlockPos yolkCheck = EXIT_PORTAL_ANCHOR.m_7918_(1, 0, 1); // NW yolk quadrant
        // The NW yolk tile serves as the marker. If it already holds a return portal, the whole
        // frame counts as built and no other tile is checked.
        if (level.m_8055_(yolkCheck).m_60713_(ModBlocks.RETURN_PORTAL.get())) return;

        for (int dx = 0; dx < 4; dx++) {
            for (int dz = 0; dz < 4; dz++) {
                // The inner 2x2 (dx and dz of 1 or 2) becomes the portal and the outer 12 tiles
                // become egg white; dx=2, dz=1 gives the NE quadrant.
                boolean isYolk = (dx == 1 || dx == 2) && (dz == 1 || dz == 2);
                if (isYolk) {
                    GoldenPortalBlock.Quadrant q;
                    if      (dx == 1 && dz == 1) q = GoldenPortalBlock.Quadrant.NW;
                    else if (dx == 2 && dz == 1) q = GoldenPortalBlock.Quadrant.NE;
                    else if (dx == 1 && dz == 2) q = GoldenPortalBlock.Quadrant.SW;
                    else                         q = GoldenPortalBlock.Quadrant.SE;
                    // Flag 3 notifies neighbouring blocks and sends the change to clients.
                    level.m_7731_(EXIT_PORTAL_ANCHOR.m_7918_(dx, 0, dz),
                        ModBlocks.RETURN_PORTAL.get().m_49966_()
                            .m_61124_(GoldenPortalBlock.QUADRANT, q), 3);
                } else {
                    level.m_7731_(EXIT_PORTAL_ANCHOR.m_7918_(dx, 0, dz),
                        ModBlocks.EGG_WHITE.get().m_49966_(), 3);
                }
            }
        }
    }

    // Horizontal spacing between player slots
    private static final double SLOT_SPACING = 5.0;

    // Base spawn positions of the light and dark chickens
    private static final double LIGHT_X = -25.5, LIGHT_Y = 8, LIGHT_Z = 0.5;
    private static final double DARK_X  =  25.5, DARK_Y  = 8, DARK_Z  = 0.5;

    private static void spawnFactionChickensIfNeeded(ServerLevel level) {
        FactionGameData gameData = FactionGameData.get(level);
        AABB fullDim = new AABB(-30_000_000, -64, -30_000_000, 30_000_000, 320, 30_000_000);

        for (var p : level.m_6907_()) {
            if (!(p instanceof ServerPlayer player)) continue;
            UUID playerUUID = player.m_20148_();

            // Players whose game has ended never get new chickens.
            if (gameData.isGameOver(playerUUID)) continue;

            if (gameData.hasChickens(playerUUID)) continue;

            // If this player's chickens already exist but the flag is missing, the flag is
            // restored instead of spawning duplicates, and any winner among them also ends the
            // game.
            List<FactionChicken> owned = level.m_6443_(
                    FactionChicken.class, fullDim, e -> playerUUID.equals(e.getOwnerUUID()));
            if (!owned.isEmpty()) {
                gameData.markHasChickens(playerUUID);
                for (FactionChicken fc : owned) {
                    if (fc.isWinner()) { gameData.markGameOver(playerUUID); break; }
                }
                continue;
            }

            int slot = gameData.getOrAssignSlot(playerUUID);
            // Each slot shifts both spawns 5 blocks along x; slot 2 puts the light chicken at x
            // -15.5 and the dark chicken at x 35.5.
            double lightX = LIGHT_X + slot * SLOT_SPACING;
            double darkX  = DARK_X  + slot * SLOT_SPACING;

            // Don't spawn if spawn area isn't loaded yet
            if (!level.m_46749_(new BlockPos((int)lightX, (int)LIGHT_Y, (int)LIGHT_Z))) continue;

            String playerName = player.m_7755_().getString();
            // The flag is set before spawning so the next tick does not spawn a second pair.
            gameData.markHasChickens(playerUUID);
            spawnFactionChicken(level, FactionChicken.Faction.LIGHT,
                lightX, LIGHT_Y, LIGHT_Z, playerUUID, playerName);
            spawnFactionChicken(level, FactionChicken.Faction.DARK,
                darkX, DARK_Y, DARK_Z, playerUUID, playerName);
        }
    }

    private static void spawnFactionChicken(ServerLevel level, FactionChicken.Faction faction,
            double x, double y, double z, UUID ownerUUID, String ownerName) {
        FactionChicken chicken = ModEntities.FACTION_CHICKEN.get().m_20615_(level);
        if (chicken == null) return;
        chicken.initForPlayer(faction, ownerUUID, ownerName);
        // Yaw and pitch start at zero, so both chickens face the same way.
        chicken.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(chicken);
    }

    // Where players are sent when they leave the arena bounds
    private static final double ARRIVAL_X =  0.5;
    private static final double ARRIVAL_Y =  8;
    /**
     * Block (0, 7, 38) is the portal frame's southern egg-white edge (dx=1, dz=3), so arrivals
     * stand on the frame just south of the yolk.
     */
    private static final double ARRIVAL_Z = 38.5;

    private static void enforceBoundary(ServerLevel level) {
        for (var p : level.m_6907_()) {
            if (!(p instanceof ServerPlayer player)) continue;
            double x = player.m_20185_(), z = player.m_20189_();
            // The arena is a square of ±43 blocks on x and z; height is not checked. A player at x
            // = -44 is sent back, while one at exactly 43 stays.
            if (Math.abs(x) > 43 || Math.abs(z) > 43) {
                player.m_6021_(ARRIVAL_X, ARRIVAL_Y, ARRIVAL_Z);
            }
        }
    }

}
