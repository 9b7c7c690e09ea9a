/*
 * Throwable egg item: using it hands off to ColoredEgg.throwEgg, which spawns a ThrownGoldenEgg on
 * the server only, counts the use and takes one egg unless instabuild is set; unlike ColoredEgg,
 * no copy of the stack goes with the projectile.
 */
package com.selvavex.item;

import com.selvavex.entity.ThrownGoldenEgg;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GoldenEgg extends Item {

    public GoldenEgg(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ColoredEgg.throwEgg(this, level, player, hand, () -> new ThrownGoldenEgg(level, player));
    }
}
