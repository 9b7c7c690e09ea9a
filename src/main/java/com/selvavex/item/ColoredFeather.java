/*
 * Feather item whose color lives in the stack's tag as an integer under the key ChickenColor.
 * create writes the color's ordinal there, getColor reads it back through ChickenColor.byIndex,
 * and the name override builds the displayed name from that color, so the name always follows the
 * tag.
 */
package com.selvavex.item;

import com.selvavex.entity.ChickenColor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ColoredFeather extends Item {

    public ColoredFeather(Properties props) {
        super(props);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        ChickenColor color = getColor(stack);
        // Strip " Chicken" suffix to use color prefix in item name
        String colorName = color.getDisplayName().getString().replace(" Chicken", "");
        // For a color display name of the form "X Chicken" the result is "X Feather"; a name
        // without that suffix is kept whole and " Feather" is appended.
        return Component.m_237113_(colorName + " Feather");
    }

    /**
     * A stack with no tag, or a tag without the ChickenColor key, reads as WHITE, so a feather
     * made without create still has a color.
     */
    public static ChickenColor getColor(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("ChickenColor")) {
            return ChickenColor.byIndex(tag.m_128451_("ChickenColor"));
        }
        return ChickenColor.WHITE;
    }

    /**
     * The stored number is color.ordinal(), so it is tied to the declaration order of
     * ChickenColor's constants.
     */
    public static ItemStack create(ChickenColor color) {
        ItemStack stack = new ItemStack(ModItems.COLORED_FEATHER.get());
        stack.m_41784_().m_128405_("ChickenColor", color.ordinal());
        return stack;
    }

    /**
     * count is set on the stack exactly as given, after the color tag has been written.
     */
    public static ItemStack create(ChickenColor color, int count) {
        ItemStack stack = create(color);
        stack.m_41764_(count);
        return stack;
    }
}
