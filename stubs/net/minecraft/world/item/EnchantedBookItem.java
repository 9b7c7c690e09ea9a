// Stand-in for Minecraft's EnchantedBookItem: stores enchantments on a book.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) { super(properties); }

    @Override public boolean m_5812_(ItemStack stack) { return true; }

    public static ListTag m_41163_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128437_("StoredEnchantments", 10) : new ListTag();
    }

    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        ListTag list = m_41163_(stack);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(BuiltInRegistries.byKey(Registries.ENCHANTMENT).m_7981_(instance.f_44947_)));
        entry.m_128376_("lvl", (short) instance.f_44948_);
        // Always appends, even for an enchantment already stored; Minecraft raises that entry's
        // level instead.
        list.add(entry);
        stack.m_41784_().m_128365_("StoredEnchantments", list);
    }
}
