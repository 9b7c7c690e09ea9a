package com.selvavex.item;

import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.ThrownColoredEgg;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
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
        // The projectile keeps a one-egg copy, so the colour travels with it.
        return throwEgg(this, level, player, hand, () -> new ThrownColoredEgg(level, player, player.m_21120_(hand)));
    }

    /**
     * Throws the egg the supplier makes (server side only), awards the use and takes one egg unless
     * the player's instabuild flag is set.
     */
    static InteractionResultHolder<ItemStack> throwEgg(Item item, Level level, Player player, InteractionHand hand,
                                                      Supplier<ThrowableItemProjectile> egg) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            ThrowableItemProjectile thrown = egg.get();
            thrown.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(thrown);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(item));
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Eggs keep their colour under the same tag as feathers, so the feather's reading serves both.
     */
    public static ChickenColor getColor(ItemStack stack) {
        return ColoredFeather.getColor(stack);
    }

    public static ItemStack create(ChickenColor color) {
        ItemStack stack = new ItemStack(ModItems.COLORED_EGG.get());
        stack.m_41784_().m_128405_("ChickenColor", color.ordinal());
        return stack;
    }
}
