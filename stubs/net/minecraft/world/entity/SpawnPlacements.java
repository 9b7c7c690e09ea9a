// Stand-in for Minecraft's SpawnPlacements: the natural spawn rule registered per entity type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data<?>> DATA = new HashMap<>();

    public static <T extends Entity> void m_21754_(EntityType<T> type, Type placement,
                                                   Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second rule for a type replaces the first here, where Minecraft throws on a duplicate
        // registration.
        DATA.put(type, new Data<>(placement, heightmap, predicate));
    }

    // The rule for a type, or null if none was registered.
    @SuppressWarnings("unchecked")
    public static <T extends Entity> Data<T> get(EntityType<T> type) { return (Data<T>) DATA.get(type); }

    public record Data<T extends Entity>(Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {}

    public enum Type { ON_GROUND }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
