// Stand-in for Minecraft's DimensionDataStorage: saved data by name, written to tags on save and read back when first asked for.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> savedTags;

    public DimensionDataStorage(Map<String, CompoundTag> savedTags) { this.savedTags = savedTags; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> savedTags.containsKey(n) ? loader.apply(savedTags.get(n).m_6426_()) : factory.get());
    }

    /**
     * Saves into the map given to the constructor, not to files as the game does.
     */
    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (!data.m_77764_()) return;
            savedTags.put(name, data.m_7176_(new CompoundTag()));
            data.m_77760_(false);
        });
    }
}
