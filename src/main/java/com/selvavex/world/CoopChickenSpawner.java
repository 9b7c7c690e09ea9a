package com.selvavex.world;

import com.mojang.logging.LogUtils;
import com.selvavex.entity.ColoredChicken;
import com.selvavex.entity.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Spawns chickens inside chicken coops when a player comes near.
 *
 * Flow:
 *   1. Every 40 ticks (2 s), for each player on a server level, query the chunks
 *      around the player for chicken coop structure starts.
 *   2. Take the ChickenCoopPiece of each valid start and use getTemplatePosition()
 *      as the coop's base position.
 *   3. If the player is within 32 blocks (horizontally) of the coop's centre and
 *      the coop has not yet been populated, mark it populated and spawn 2-4
 *      ColoredChickens inside the coop floor area.
 */
@Mod.EventBusSubscriber(modid = "selvavex")
public class CoopChickenSpawner {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int SCAN_INTERVAL = 40; // ticks

    // Squared horizontal trigger distance from the coop centre (32 blocks)
    private static final double TRIGGER_DIST_SQ = 1024.0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire for both START and END phases; without this filter each scan would run
        // twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // This also drops client-side ticks, since only a ServerLevel is used for structure
        // lookups and saved data.
        if (!(event.player.m_9236_() instanceof ServerLevel level)) return;
        // The check uses the level's counter rather than a per-player one, so every player on a
        // level scans on the same tick.
        if (level.m_46467_() % SCAN_INTERVAL != 0) return;

        BlockPos playerPos = event.player.m_20183_();
        // An arithmetic shift by 4 floors toward negative infinity, so block x = -1 maps to chunk
        // -1, where dividing by 16 would give 0.
        int playerCX = playerPos.m_123341_() >> 4;
        int playerCZ = playerPos.m_123343_() >> 4;

        // Check chunks within 2 chunks of the player (covers ~32-block trigger range)
        for (int dcx = -2; dcx <= 2; dcx++) {
            for (int dcz = -2; dcz <= 2; dcz++) {
                // If the same start is returned for more than one chunk, the populated check in
                // handleCoopStart keeps it from spawning twice.
                ChunkPos cp = new ChunkPos(playerCX + dcx, playerCZ + dcz);

                List<StructureStart> starts = level.m_215010_()
                        .m_220477_(cp, s -> s instanceof ChickenCoopStructure);

                for (StructureStart start : starts) {
                    if (!start.m_73603_()) continue;
                    handleCoopStart(level, playerPos, start);
                }
            }
        }
    }

    private static void handleCoopStart(ServerLevel level, BlockPos playerPos, StructureStart start) {
        // Find the ChickenCoopPiece in the structure just for the base coordinates
        ChickenCoopPiece coopPiece = null;
        for (StructurePiece piece : start.m_73602_()) {
            if (piece instanceof ChickenCoopPiece p) {
                coopPiece = p;
                break;
            }
        }
        // A start with no ChickenCoopPiece has no template position to key on, so it is ignored.
        if (coopPiece == null) return;

        // Approximate centre of the coop, offset from the template position
        BlockPos tp = coopPiece.getTemplatePosition();
        // The centre is taken as 8 blocks in from the template position; a template at x=100,
        // z=200 gives a centre of 108, 208.
        int coopCX = tp.m_123341_() + 8;
        int coopCZ = tp.m_123343_() + 8;

        double dx = playerPos.m_123341_() - coopCX;
        double dz = playerPos.m_123343_() - coopCZ;
        
        // Horizontal distance to the centre point
        if (dx * dx + dz * dz > TRIGGER_DIST_SQ) return;

        // Not yet populated?
        CoopPopulatedData data = CoopPopulatedData.get(level);
        // The coop is marked before any spawning, so it is never retried, even if no chicken finds
        // a valid spot.
        if (data.isPopulated(tp)) return;
        data.markPopulated(tp);

        LOGGER.info("Chicken coop populated with chickens at [{}, {}, {}]",
                tp.m_123341_(), tp.m_123342_(), tp.m_123343_());

        // Spawn 2-4 chickens
        RandomSource rand = level.m_213780_();
        int count = 2 + rand.m_188503_(3);
        spawnChickens(level, tp, count);
    }

    private static void spawnChickens(ServerLevel level, BlockPos tp, int count) {
        RandomSource rand = level.m_213780_();
        // Spawn inside the inner area: template X/Z offsets 2..14.
        int spawnMinX = tp.m_123341_() + 2;
        int spawnMinZ = tp.m_123343_() + 2;
        // 13 values cover offsets 2 to 14 inclusive; a template at x=100 gives spawn x from 102 to
        // 114.
        int spawnRangeXZ = 13;

        for (int i = 0; i < count; i++) {
            int x = spawnMinX + rand.m_188503_(spawnRangeXZ);
            int z = spawnMinZ + rand.m_188503_(spawnRangeXZ);

            // Scan y+1..y+3 for the first air block that stands on a solid block.
            BlockPos spawnPos = null;
            // Only three heights are tried, so a column with no air-over-solid pair in that band
            // gets no chicken, and fewer than count may appear.
            for (int dy = 1; dy <= 3; dy++) {
                BlockPos check = new BlockPos(x, tp.m_123342_() + dy, z);
                BlockPos below = check.m_7495_();
                if (level.m_8055_(check).m_60795_()
                        && level.m_8055_(below).m_280296_()) {
                    spawnPos = check;
                    break;
                }
            }
            if (spawnPos == null) continue;

            ColoredChicken chicken = ModEntities.COLORED_CHICKEN.get().m_20615_(level);
            // If the entity can't be created, that chicken is skipped.
            if (chicken == null) continue;

            // Adding 0.5 centres the chicken on the block; the yaw is random.
            chicken.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5,
                    rand.m_188501_() * 360f, 0f);
            // The chicken is initialised with spawn type STRUCTURE before it is added to the
            // level.
            chicken.m_6518_(level, level.m_6436_(spawnPos),
                    MobSpawnType.STRUCTURE, null, null);
            level.m_7967_(chicken);
        }
    }
}
