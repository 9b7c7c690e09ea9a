// Stand-in for Minecraft's Enchantments: the ones this mod hands out or reads.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
    public static final Enchantment f_44952_ = register("infinity");
    public static final Enchantment f_44987_ = register("fortune");
    public static final Enchantment f_44962_ = register("mending");
    public static final Enchantment LOOTING = register("looting");

    private Enchantments() {}

    /**
     * Each is a bare object without rarity, slots or levels, unlike Minecraft's.
     */
    private static Enchantment register(String name) {
        return Registry.m_122965_(BuiltInRegistries.byKey(Registries.ENCHANTMENT), new ResourceLocation("minecraft", name), new Enchantment());
    }
}
