package com.selvavex.item;

import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.ThrownColoredEgg;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ColoredEgg extends Item {

    public ColoredEgg(Properties props) {
        super(props);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        String colorName = getColor(stack).getDisplayName().getString().replace(" Chicken", "");
        return Component.m_237113_(colorName + " Egg");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // The projectile keeps a one-egg copy, so the colour travels with it.
            ThrownColoredEgg egg = new ThrownColoredEgg(level, player, stack);
            egg.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(egg);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Falls back to WHITE when the stack has no tag or no ChickenColor key.
     */
    public static ChickenColor getColor(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("ChickenColor")) {
            return ChickenColor.byIndex(tag.m_128451_("ChickenColor"));
        }
        return ChickenColor.WHITE;
    }

    public static ItemStack create(ChickenColor color) {
        ItemStack stack = new ItemStack(ModItems.COLORED_EGG.get());
        stack.m_41784_().m_128405_("ChickenColor", color.ordinal());
        return stack;
    }
}
