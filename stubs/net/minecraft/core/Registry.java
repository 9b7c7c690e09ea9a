// Stand-in for Minecraft's Registry: named entries kept in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation name, T value) {
        // No frozen check here; the real registry refuses registration once frozen.
        if (registry.byName.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name);
        registry.byName.put(name, value);
        registry.byValue.put(value, name);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    @Nullable public T m_7745_(@Nullable ResourceLocation name) { return byName.get(name); }
    @Nullable public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public Set<ResourceLocation> keySet() { return byName.keySet(); }
    public int size() { return byName.size(); }
    @Override public Iterator<T> iterator() { return byName.values().iterator(); }
}
