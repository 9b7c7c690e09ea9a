// Stand-in for Minecraft's Items: the vanilla items this mod hands out, registered under their field names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item EGG = register("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item(new Item.Properties()));
    /**
     * This and the next five items take their field names as ids, unlike the vanilla ids Minecraft
     * gives these fields.
     */
    public static final Item f_41959_ = register("f_41959_", new Item(new Item.Properties()));
    public static final Item f_42311_ = register("f_42311_", new Item(new Item.Properties()));
    public static final Item f_42393_ = register("f_42393_", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("f_42415_", new Item(new Item.Properties()));
    public static final Item f_42436_ = register("f_42436_", new Item(new Item.Properties()));
    public static final Item f_42584_ = register("f_42584_", new Item(new Item.Properties()));
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));

    private Items() {}

    private static Item register(String name, Item item) {
        return Registry.m_122965_(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", name), item);
    }
}
