// Stand-in for Minecraft's EntityRenderers: the provider registered per entity type, and the one renderer built from it.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    // Built once per type, as the game does when resources load, so all entities of a type share it.
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> getRenderer(EntityType<T> type) {
        return (EntityRenderer<T>) RENDERERS.computeIfAbsent(type, t -> PROVIDERS.get(t).create(new EntityRendererProvider.Context()));
    }
}
