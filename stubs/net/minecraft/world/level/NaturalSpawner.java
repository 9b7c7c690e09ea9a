// Stand-in for Minecraft's NaturalSpawner: spawns the creatures that biome modifiers add where their placement rule allows.
// Every stand-in level is one plains biome, so an overworld biome modifier applies everywhere.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public final class NaturalSpawner {
    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {}

    private static final List<SpawnerData> SPAWNERS = new ArrayList<>();

    private NaturalSpawner() {}

    public static void addSpawn(SpawnerData spawner) { SPAWNERS.add(spawner); }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void spawnForChunk(ServerLevel level, ChunkPos chunk) {
        RandomSource random = level.m_213780_();
        // Every entry spawns on each call and its weight is never read; Minecraft picks entries by
        // weight and stops at the mob cap.
        for (SpawnerData spawner : SPAWNERS) {
            SpawnPlacements.Data rule = SpawnPlacements.get(spawner.type());
            int count = spawner.minCount() + random.m_188503_(spawner.maxCount() - spawner.minCount() + 1);
            for (int i = 0; i < count; i++) {
                int x = chunk.m_45604_() + random.m_188503_(16), z = chunk.m_45605_() + random.m_188503_(16);
                int y = 320;
                while (y > -64 && (rule == null || !rule.heightmap().isOpaque().test(level.m_8055_(new BlockPos(x, y - 1, z))))) y--;
                BlockPos pos = new BlockPos(x, y, z);
                if (rule != null && !rule.predicate().test(spawner.type(), level, MobSpawnType.NATURAL, pos, random)) continue;
                if (!(spawner.type().m_20615_(level) instanceof Mob mob)) continue;
                mob.m_7678_(x + 0.5, y, z + 0.5, random.m_188501_() * 360.0F, 0.0F);
                if (MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level)).isSpawnCancelled()) continue;
                mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
                level.m_7967_(mob);
            }
        }
    }
}
