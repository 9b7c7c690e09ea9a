// Stand-in for Minecraft's ItemProperties: named per-item values computed from a stack, as item models read them.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemProperties {
    public interface ItemPropertyFunction {
        float call(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed);
    }

    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
    }

    @Nullable
    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        // Only per-item entries are searched; the real class first checks properties shared by all
        // items.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
