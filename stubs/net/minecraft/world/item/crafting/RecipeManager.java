// Stand-in for Minecraft's RecipeManager: the recipes read from data/<ns>/recipes through their serializers.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public void load(ResourceLocation id, JsonObject json) {
        RecipeSerializer<?> serializer = BuiltInRegistries.byKey(Registries.RECIPE_SERIALIZER).m_7745_(new ResourceLocation(json.get("type").getAsString()));
        if (serializer == null) throw new IllegalStateException("Unknown recipe type in " + id);
        recipes.put(id, serializer.m_6729_(id, json));
    }

    public Optional<CraftingRecipe> getCraftingRecipeFor(CraftingContainer grid, Level level) {
        // Also checks the grid size, which Minecraft's lookup leaves to matching, and has no
        // recipe types to sort by.
        return recipes.values().stream().filter(CraftingRecipe.class::isInstance).map(CraftingRecipe.class::cast)
                .filter(r -> r.m_8004_(grid.m_39347_(), grid.m_39346_()) && r.m_5818_(grid, level)).findFirst();
    }
}
