/*
 * Registers the serializer for GoldenEggRecipe as selvavex:golden_egg through a deferred register.
 * A recipe file naming that type therefore builds a GoldenEggRecipe from its id and category
 * alone. RECIPE_SERIALIZERS must be registered on the mod event bus for this entry to exist.
 */
package com.selvavex.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "selvavex");

    public static final RegistryObject<RecipeSerializer<GoldenEggRecipe>> GOLDEN_EGG_SERIALIZER =
            RECIPE_SERIALIZERS.register("golden_egg",
                    () -> new SimpleCraftingRecipeSerializer<>(GoldenEggRecipe::new));
}
