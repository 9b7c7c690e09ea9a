// Stand-in for Minecraft's BuiltInRegistries: one registry per key, created when first asked for.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final Registry<Block> BLOCK = byKey(Registries.BLOCK);
    public static final Registry<Item> ITEM = byKey(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = byKey(Registries.ENTITY_TYPE);
    public static final Registry<Codec<? extends ChunkGenerator>> f_256914_ = byKey(Registries.CHUNK_GENERATOR);

    private BuiltInRegistries() {}

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        // This stub creates a new empty registry for any key on first request, whereas the game's
        // built-in registries are a fixed set made at bootstrap.
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
    }

    public static synchronized Map<ResourceKey<?>, Registry<?>> all() { return REGISTRIES; }
}
