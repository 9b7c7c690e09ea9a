/*
 * Chicken colors, each with an RGB tint, a spawn weight and a display name. Only the first eight
 * constants have a weight above zero, so only they can be picked at spawn. The rest come from
 * breeding, through a table keyed by unordered parent pairs. Both the weight total and the recipe
 * table are built in the static initializer. That initializer runs after every constant is
 * constructed, so values() is already complete there.
 */
package com.selvavex.entity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

public enum ChickenColor {
    WHITE("White Chicken",          1.0f,  1.0f,  1.0f,  40),
    RED("Red Chicken",              0.9f,  0.15f, 0.15f, 12),
    BLUE("Blue Chicken",            0.2f,  0.35f, 0.9f,  12),
    GREEN("Green Chicken",          0.2f,  0.75f, 0.2f,  12),
    YELLOW("Yellow Chicken",        1.0f,  0.85f, 0.1f,  12),
    ORANGE("Orange Chicken",        1.0f,  0.5f,  0.1f,  5),
    PURPLE("Purple Chicken",        0.6f,  0.15f, 0.85f, 5),
    BLACK("Black Chicken",          0.1f,  0.1f,  0.1f,  4),
    // ── Tier 2: breedable only ────────────────────────────────────────────────
    PINK("Pink Chicken",            1.0f,  0.6f,  0.7f,  0),
    TEAL("Teal Chicken",            0.1f,  0.65f, 0.65f, 0),
    GOLDEN_BROWN("Golden Brown Chicken", 0.4f, 0.2f, 0.05f, 0),
    GRAY("Gray Chicken",            0.5f,  0.5f,  0.5f,  0),
    COPPER("Copper Chicken",        0.85f, 0.55f, 0.0f,  0),
    EMERALD("Emerald Chicken",      0.0f,  1.0f,  0.65f, 0),
    // ── Tier 3: rare breedable ────────────────────────────────────────────────
    SILVER("Silver Chicken",        0.6f,  0.65f, 0.8f,  0),
    RUBY("Ruby Chicken",            0.7f,  0.0f,  0.2f,  0),
    PLATINUM("Platinum Chicken",    0.95f, 0.9f,  0.7f,  0);

    /**
     * Sum of all weights, fixed at class load: 40 + 4×12 + 5 + 5 + 4 = 102.
     */
    private static final int TOTAL_WEIGHT;
    /**
     * Keyed by an unordered pair of parents, so the order of the parents in a lookup does not
     * matter.
     */
    private static final Map<Set<ChickenColor>, ChickenColor> RECIPES = new HashMap<>();

    static {
        int w = 0;
        for (ChickenColor c : values()) w += c.weight;
        TOTAL_WEIGHT = w;

        // Tier 2 results from two tier-1 parents
        addRecipe(RED,    BLUE,         PINK);
        addRecipe(BLUE,   YELLOW,       TEAL);
        addRecipe(RED,    YELLOW,       GOLDEN_BROWN);
        addRecipe(BLACK,  WHITE,        GRAY);
        addRecipe(PURPLE, ORANGE,       COPPER);
        addRecipe(GREEN,  BLUE,         EMERALD);
        // Tier 3 results from two tier-2 parents
        addRecipe(PINK,   TEAL,         SILVER);
        addRecipe(COPPER, EMERALD,      RUBY);
        addRecipe(GRAY,   GOLDEN_BROWN, PLATINUM);
    }

    /**
     * EnumSet.of ignores argument order, so (BLUE, RED) hits the same entry as (RED, BLUE). A
     * second recipe for the same pair would replace the first.
     */
    private static void addRecipe(ChickenColor a, ChickenColor b, ChickenColor result) {
        RECIPES.put(EnumSet.of(a, b), result);
    }

    public final float r, g, b;
    public final int weight;
    private final String displayName;

    ChickenColor(String displayName, float r, float g, float b, int weight) {
        this.displayName = displayName;
        this.r = r;
        this.g = g;
        this.b = b;
        this.weight = weight;
    }

    public Component getDisplayName() {
        return Component.m_237113_(displayName);
    }

    /** 1 = common (weight > 0), 2 = breedable, 3 = rare */
    public int getTier() {
        // Any positive weight means tier 1, so giving a breedable color a spawn weight would move
        // it to tier 1.
        if (weight > 0) return 1;
        return switch (this) {
            case SILVER, RUBY, PLATINUM -> 3;
            default -> 2;
        };
    }

    /**
     * Out-of-range ordinals from synced data or saved tags fall back to WHITE rather than
     * throwing.
     */
    public static ChickenColor byIndex(int i) {
        ChickenColor[] values = values();
        return (i >= 0 && i < values.length) ? values[i] : WHITE;
    }

    /**
     * Walks the colors in declaration order, subtracting each weight from the roll. With a roll of
     * 45, WHITE leaves 5 and RED leaves −7, so RED is returned. Zero-weight colors leave the roll
     * unchanged and can never be the one that takes it below zero.
     */
    public static ChickenColor getWeightedRandom(RandomSource random) {
        int roll = random.m_188503_(TOTAL_WEIGHT);
        for (ChickenColor color : values()) {
            roll -= color.weight;
            if (roll < 0) return color;
        }
        return WHITE;
    }

    /** Returns the recipe result for two parent colors, or a 50/50 pick of either parent as fallback. */
    public static ChickenColor getBreedingResult(ChickenColor a, ChickenColor b, RandomSource random) {
        // Two parents of the same color give a one-element set that matches no recipe, so the
        // fallback returns that same color either way.
        ChickenColor result = RECIPES.get(EnumSet.of(a, b));
        if (result != null) return result;
        return random.m_188499_() ? a : b;
    }
}
