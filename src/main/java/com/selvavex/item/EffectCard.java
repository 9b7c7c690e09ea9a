/*
 * Consumable card that applies one fixed status effect. The constructor fixes the effect, its
 * duration in ticks, its amplifier and a display name. The use method applies a fresh effect
 * instance, removes one card unless the player's f_35937_ ability flag is set, and records the
 * item-used stat.
 */
package com.selvavex.item;

import javax.annotation.Nonnull;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EffectCard extends Item {

    private final MobEffect effect;
    private final int durationTicks;
    private final int amplifier;
    private final Component displayName;

    public EffectCard(MobEffect effect, int durationTicks, int amplifier, String name, Properties props) {
        // The constructor applies m_41487_(1) to the caller's properties itself, which is why the
        // ModItems registrations pass plain properties.
        super(props.m_41487_(1));
        this.effect = effect;
        this.durationTicks = durationTicks;
        this.amplifier = amplifier;
        // The name is built once from the given string and returned unchanged for every stack.
        this.displayName = Component.m_237113_(name);
    }

    @Override
    @Nonnull
    public Component m_7626_(@Nonnull ItemStack stack) {
        return displayName;
    }

    @Override
    @Nonnull
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level, @Nonnull Player player, @Nonnull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The effect and the card removal happen only when f_46443_ is false. The stat and the
        // returned result below run in both cases.
        if (!level.f_46443_) {
            // Each use builds a new instance. With durationTicks 3600 and amplifier 4, as ModItems
            // passes for the leaping card, that is 3600 ticks at level five.
            player.m_7292_(new MobEffectInstance(effect, durationTicks, amplifier));
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
