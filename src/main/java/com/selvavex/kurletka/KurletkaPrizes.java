/*
 * Picks a Kurletka prize from a fixed table of 100 weighted roll values, and builds the strip of
 * items shown for a spin. rollPrize draws the real prize from a RandomSource. generateStrip fills
 * a list with filler from randomDisplayItem, which repeats the same table over java.util.Random,
 * then places the given winner at the chosen index. The two tables are separate copies, so the
 * filler only matches the real odds while both are changed together.
 */
package com.selvavex.kurletka;

import com.selvavex.entity.ChickenColor;
import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class KurletkaPrizes {
    /**
     * Eight common colors for the cheapest egg prize; each is equally likely within its branch.
     */
    private static final ChickenColor[] TIER1 = {
        ChickenColor.WHITE, ChickenColor.RED, ChickenColor.BLUE,
        ChickenColor.GREEN, ChickenColor.YELLOW, ChickenColor.ORANGE,
        ChickenColor.PURPLE, ChickenColor.BLACK
    };
    private static final ChickenColor[] TIER2 = {
        ChickenColor.PINK, ChickenColor.TEAL, ChickenColor.GOLDEN_BROWN,
        ChickenColor.GRAY, ChickenColor.COPPER, ChickenColor.EMERALD
    };
    /**
     * The three rarest egg colors share a branch of 6 roll values, so each color comes up about 2
     * times in 100.
     */
    private static final ChickenColor[] TIER3 = {
        ChickenColor.SILVER, ChickenColor.RUBY, ChickenColor.PLATINUM
    };

    public static ItemStack rollPrize(RandomSource random) {
        // Each branch below tests a running upper bound, so its weight is the gap to the previous
        // bound. For example, roll 40 fails the <14, <26 and <34 tests and lands in the tier-2 egg
        // branch, which covers 34..42, 9 values out of 100.
        int roll = random.m_188503_(100);

        if (roll < 14) {
            return ColoredEgg.create(TIER1[random.m_188503_(TIER1.length)]);
        } else if (roll < 26) {
            // Feathers can be any ChickenColor, not just one tier, and are created with the
            // argument 5.
            return ColoredFeather.create(ChickenColor.values()[random.m_188503_(ChickenColor.values().length)], 5);
        } else if (roll < 34) {
            return new ItemStack(ModItems.CHICKEN_GUIDE.get());
        } else if (roll < 43) {
            return ColoredEgg.create(TIER2[random.m_188503_(TIER2.length)]);
        } else if (roll < 48) {
            return new ItemStack(ModItems.FEATHER_BACKPACK.get());
        } else if (roll < 53) {
            return new ItemStack(Items.f_42584_, 2);
        } else if (roll < 59) {
            return ColoredEgg.create(TIER3[random.m_188503_(TIER3.length)]);
        } else if (roll < 63) {
            return new ItemStack(ModItems.GLIDE_CARD.get());
        } else if (roll < 67) {
            return new ItemStack(ModItems.JUMP_CARD.get());
        } else if (roll < 71) {
            return new ItemStack(ModItems.FIRE_CARD.get());
        } else if (roll < 75) {
            return new ItemStack(ModItems.NIGHT_CARD.get());
        } else if (roll < 79) {
            return new ItemStack(ModItems.WATER_CARD.get());
        } else if (roll < 83) {
            return new ItemStack(ModItems.SPEED_CARD.get());
        } else if (roll < 87) {
            return new ItemStack(ModItems.HASTE_CARD.get());
        } else if (roll < 91) {
            return new ItemStack(Items.f_42436_);
        } else if (roll < 95) {
            return new ItemStack(Items.f_42415_);
        } else if (roll < 97) {
            // The golden egg and the triple stack below take 2 values each, which leaves only the
            // last value, 99, for the mystery chest.
            return new ItemStack(ModItems.GOLDEN_EGG.get());
        } else if (roll < 99) {
            return new ItemStack(Items.f_42415_, 3);
        } else {
            return new ItemStack(ModItems.MYSTERY_CHEST.get());
        }
    }

    /**
     * winIndex must lie in 0..count-1: with count 0 or an index past the end List.set throws, and
     * a negative count already fails in the ArrayList constructor.
     */
    public static List<ItemStack> generateStrip(Random random, int count, int winIndex, ItemStack winner) {
        List<ItemStack> strip = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            // Every position gets filler first, including winIndex, which is overwritten right
            // after the loop.
            strip.add(randomDisplayItem(random));
        }

        // The winner replaces the filler at winIndex rather than being inserted, so the strip
        // keeps exactly count entries.
        strip.set(winIndex, winner.m_41777_());

        return strip;
    }

    private static ItemStack randomDisplayItem(Random random) {
        // Same thresholds and items as rollPrize, branch for branch; any change to the prize odds
        // has to be repeated here for the strip to show matching odds.
        int roll = random.nextInt(100);

        if (roll < 14) {
            return ColoredEgg.create(TIER1[random.nextInt(TIER1.length)]);
        } else if (roll < 26) {
            return ColoredFeather.create(ChickenColor.values()[random.nextInt(ChickenColor.values().length)], 5);
        } else if (roll < 34) {
            return new ItemStack(ModItems.CHICKEN_GUIDE.get());
        } else if (roll < 43) {
            return ColoredEgg.create(TIER2[random.nextInt(TIER2.length)]);
        } else if (roll < 48) {
            return new ItemStack(ModItems.FEATHER_BACKPACK.get());
        } else if (roll < 53) {
            return new ItemStack(Items.f_42584_, 2);
        } else if (roll < 59) {
            return ColoredEgg.create(TIER3[random.nextInt(TIER3.length)]);
        } else if (roll < 63) {
            return new ItemStack(ModItems.GLIDE_CARD.get());
        } else if (roll < 67) {
            return new ItemStack(ModItems.JUMP_CARD.get());
        } else if (roll < 71) {
            return new ItemStack(ModItems.FIRE_CARD.get());
        } else if (roll < 75) {
            return new ItemStack(ModItems.NIGHT_CARD.get());
        } else if (roll < 79) {
            return new ItemStack(ModItems.WATER_CARD.get());
        } else if (roll < 83) {
            return new ItemStack(ModItems.SPEED_CARD.get());
        } else if (roll < 87) {
            return new ItemStack(ModItems.HASTE_CARD.get());
        } else if (roll < 91) {
            return new ItemStack(Items.f_42436_);
        } else if (roll < 95) {
            return new ItemStack(Items.f_42415_);
        } else if (roll < 97) {
            return new ItemStack(ModItems.GOLDEN_EGG.get());
        } else if (roll < 99) {
            return new ItemStack(Items.f_42415_, 3);
        } else {
            return new ItemStack(ModItems.MYSTERY_CHEST.get());
        }
    }
}
