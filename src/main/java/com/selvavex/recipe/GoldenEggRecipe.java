/*
 * A custom crafting recipe that makes one golden egg from a fixed 3×3 pattern. The middle column
 * holds a silver, a ruby and a platinum egg from top to bottom, and the six cells of the outer
 * columns hold feathers whose color falls within an ordinal range. The vanilla-facing overrides
 * hand off to matches and assemble by casting the container to CraftingContainer. The recipe's
 * serializer comes from ModRecipes.
 */
package com.selvavex.recipe;

import com.selvavex.entity.ChickenColor;
import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class GoldenEggRecipe extends CustomRecipe {

    public GoldenEggRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer inv, Level level) {
        // The grid must be exactly 3 by 3, so the 2×2 inventory grid fails here. Slots are read
        // row by row: index 1 is top middle, 4 is the centre and 7 is bottom middle.
        if (inv.m_39347_() != 3 || inv.m_39346_() != 3) return false;
        return isLevel2Feather(inv.m_8020_(0))
                && isColoredEgg(inv.m_8020_(1), ChickenColor.SILVER)
                && isLevel2Feather(inv.m_8020_(2))
                && isLevel2Feather(inv.m_8020_(3))
                && isColoredEgg(inv.m_8020_(4), ChickenColor.RUBY)
                && isLevel2Feather(inv.m_8020_(5))
                && isLevel2Feather(inv.m_8020_(6))
                && isColoredEgg(inv.m_8020_(7), ChickenColor.PLATINUM)
                && isLevel2Feather(inv.m_8020_(8));
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess registryAccess) {
        // The result does not depend on the inputs; it is built fresh from the item alone, so
        // nothing from the eggs or feathers carries over.
        return new ItemStack(ModItems.GOLDEN_EGG.get());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Only grids of at least 3 by 3 can hold the pattern; matches then narrows this to exactly
        // 3 by 3.
        return width >= 3 && height >= 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.GOLDEN_EGG_SERIALIZER.get();
    }

    private static boolean isLevel2Feather(ItemStack stack) {
        if (!(stack.m_41720_() instanceof ColoredFeather)) return false;
        int ord = ColoredFeather.getColor(stack).ordinal();
        // The range follows enum declaration order: every color declared from PINK through
        // EMERALD, inclusive, passes, so reordering ChickenColor changes which feathers count.
        return ord >= ChickenColor.PINK.ordinal() && ord <= ChickenColor.EMERALD.ordinal();
    }

    private static boolean isColoredEgg(ItemStack stack, ChickenColor expected) {
        return stack.m_41720_() instanceof ColoredEgg
                && ColoredEgg.getColor(stack) == expected;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast requires a CraftingContainer; any other container type throws
        // ClassCastException here and in the method below.
        return this.assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return this.matches((CraftingContainer) container, level);
    }
}
