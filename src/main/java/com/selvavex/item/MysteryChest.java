/*
 * Single-use reward chest. On use, buildRewards makes a fixed list of stacks, and each stack is
 * offered to the player's inventory and dropped near the player if it is not accepted. A sound
 * then plays, and one chest is removed unless the player's f_35937_ ability flag is set. Nothing
 * is random, so every opening yields the same 21 stacks.
 */
package com.selvavex.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class MysteryChest extends Item {

    public MysteryChest(Properties props) {
        // The constructor applies m_41487_(1) itself, whatever properties the caller passes.
        super(props.m_41487_(1));
    }

    @Override
    public boolean m_5812_(@Nonnull ItemStack stack) {
        return true;
    }

    @Override
    @Nonnull
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level, @Nonnull Player player, @Nonnull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Rewards, sound and chest removal happen only when f_46443_ is false. The stat and the
        // returned result run in both cases.
        if (!level.f_46443_) {
            List<ItemStack> rewards = buildRewards();
            // Each reward is tried on its own, so only the stacks the inventory rejects are
            // dropped, each as a separate entity 0.5 above the player's position.
            for (ItemStack reward : rewards) {
                if (!player.m_150109_().m_36054_(reward)) {
                    // Inventory full — drop at feet
                    ItemEntity drop = new ItemEntity(level,
                            player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), reward);
                    drop.m_32010_(0);
                    level.m_7967_(drop);
                }
            }
            // Passing null as the first argument plays the sound for all nearby players, including
            // the one who opened the chest.
            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12496_, SoundSource.PLAYERS, 1.0f, 1.0f);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Builds new stacks on every call, in this order: two of each of the seven cards, one golden
     * egg, one feather backpack, two vanilla items and three enchanted books, 21 stacks in all. It
     * calls get() on ModItems entries, so it must only run after item registration.
     */
    private static List<ItemStack> buildRewards() {
        List<ItemStack> rewards = new ArrayList<>();
        // Card set (2x each)
        Item[] cards = {
            ModItems.GLIDE_CARD.get(), ModItems.JUMP_CARD.get(), ModItems.FIRE_CARD.get(),
            ModItems.NIGHT_CARD.get(), ModItems.WATER_CARD.get(), ModItems.SPEED_CARD.get(),
            ModItems.HASTE_CARD.get()
        };
        // Each card adds two separate one-item stacks, 14 in total.
        for (Item card : cards) {
            rewards.add(new ItemStack(card));
            rewards.add(new ItemStack(card));
        }
        rewards.add(new ItemStack(ModItems.GOLDEN_EGG.get()));
        rewards.add(new ItemStack(ModItems.FEATHER_BACKPACK.get()));
        rewards.add(new ItemStack(Items.f_41959_));
        rewards.add(new ItemStack(Items.f_42393_));
        // Each book receives one enchantment at a fixed level: infinity 1, fortune 3, mending 1.
        ItemStack infinity = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(infinity, new EnchantmentInstance(Enchantments.f_44952_, 1));
        rewards.add(infinity);
        ItemStack fortune = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(fortune, new EnchantmentInstance(Enchantments.f_44987_, 3));
        rewards.add(fortune);
        ItemStack mending = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(mending, new EnchantmentInstance(Enchantments.f_44962_, 1));
        rewards.add(mending);
        return rewards;
    }
}
