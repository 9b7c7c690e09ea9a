/*
 * Unit tests for ChickenColor's weighted spawn roll, breeding table and index lookup. They use a
 * RandomSource whose draws are fixed, so each result follows from one chosen roll and one chosen
 * coin.
 */
package com.selvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selvavex.entity.ChickenColor;

import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

class ChickenColorTest {

    /** Answers every draw with the same roll and boolean. */
    static RandomSource fixed(int roll, boolean flag) {
        return new RandomSource() {
            // The bound is ignored, so the given roll is what the code under test sees for every
            // int draw.
            @Override public int m_188503_(int bound) { return roll; }
            @Override public boolean m_188499_() { return flag; }
            @Override public double m_188500_() { return 0; }
            @Override public float m_188501_() { return 0; }
            @Override public long m_188505_() { return 0; }
            @Override public double m_188583_() { return 0; }
        };
    }

    @Test
    void weightedRollsWalkTheSpawnWeightsAndNeverGiveBreedableColours() {
        // White covers rolls 0 to 39 and red starts at 40; 101, the last roll the loop below
        // tries, still lands on black.
        assertEquals(ChickenColor.WHITE, ChickenColor.getWeightedRandom(fixed(39, true)));
        assertEquals(ChickenColor.RED, ChickenColor.getWeightedRandom(fixed(40, true)));
        assertEquals(ChickenColor.BLACK, ChickenColor.getWeightedRandom(fixed(101, true)));
        // Every roll the loop tries must yield a tier 1 colour, so no spawn roll gives a colour
        // that only breeding makes.
        for (int roll = 0; roll < 102; roll++)
            assertEquals(1, ChickenColor.getWeightedRandom(fixed(roll, true)).getTier());
    }

    @Test
    void breedingTableIsSymmetricEqualParentsKeepTheirColourOthersPickAParent() {
        // Each row is parent, parent, child; later rows breed children of earlier rows, for
        // example PINK and TEAL giving SILVER.
        ChickenColor[][] table = {
            { ChickenColor.RED, ChickenColor.BLUE, ChickenColor.PINK }, { ChickenColor.BLUE, ChickenColor.YELLOW, ChickenColor.TEAL },
            { ChickenColor.RED, ChickenColor.YELLOW, ChickenColor.GOLDEN_BROWN }, { ChickenColor.BLACK, ChickenColor.WHITE, ChickenColor.GRAY },
            { ChickenColor.PURPLE, ChickenColor.ORANGE, ChickenColor.COPPER }, { ChickenColor.GREEN, ChickenColor.BLUE, ChickenColor.EMERALD },
            { ChickenColor.PINK, ChickenColor.TEAL, ChickenColor.SILVER }, { ChickenColor.COPPER, ChickenColor.EMERALD, ChickenColor.RUBY },
            { ChickenColor.GRAY, ChickenColor.GOLDEN_BROWN, ChickenColor.PLATINUM } };
        for (ChickenColor[] row : table) {
            // Both parent orders, each with a different coin, must give the listed child, so the
            // table is symmetric and the coin does not matter for listed pairs.
            assertEquals(row[2], ChickenColor.getBreedingResult(row[0], row[1], fixed(0, true)));
            assertEquals(row[2], ChickenColor.getBreedingResult(row[1], row[0], fixed(0, false)));
            assertEquals(row[2].getTier() == 3 ? 3 : 2, row[2].getTier());
        }
        assertEquals(ChickenColor.RED, ChickenColor.getBreedingResult(ChickenColor.RED, ChickenColor.RED, fixed(0, false)));
        // A pair that is not in the table picks a parent by the coin: true gives the first parent,
        // false the second.
        assertEquals(ChickenColor.RED, ChickenColor.getBreedingResult(ChickenColor.RED, ChickenColor.GREEN, fixed(0, true)));
        assertEquals(ChickenColor.GREEN, ChickenColor.getBreedingResult(ChickenColor.RED, ChickenColor.GREEN, fixed(0, false)));
    }

    @Test
    void outOfRangeIndexesReadAsWhite() {
        // Indexes below 0 or past the last constant read as WHITE, while the last valid index
        // still gives PLATINUM.
        assertEquals(ChickenColor.WHITE, ChickenColor.byIndex(-1));
        assertEquals(ChickenColor.WHITE, ChickenColor.byIndex(ChickenColor.values().length));
        assertEquals(ChickenColor.PLATINUM, ChickenColor.byIndex(ChickenColor.values().length - 1));
    }
}
