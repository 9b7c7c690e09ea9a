/*
 * Item for one of two shell variants, LIGHT or DARK, fixed at construction. The name override
 * picks "Light Shell" or "Dark Shell" from the variant, and m_5812_ returns true for every stack.
 */
package com.selvavex.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class EggShellMount extends Item {

    public enum Variant {
        LIGHT,
        DARK
    }

    private final Variant variant;

    public EggShellMount(Variant variant, Properties props) {
        super(props);
        this.variant = variant;
    }

    public Variant getVariant() {
        return variant;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return variant == Variant.LIGHT
                ? Component.m_237113_("Light Shell")
                : Component.m_237113_("Dark Shell");
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
