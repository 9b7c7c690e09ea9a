/*
 * Server-side tests of coloured chickens: natural spawning, laying eggs and feathers, kill drops
 * under Looting, saving the colour, breeding into a coloured egg item, and a thrown coloured egg
 * hatching a chick. Each test works at its own x coordinate, so drops and entities from one test
 * stay out of the boxes another test searches.
 */
package com.selvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.ColoredChicken;
import com.selvavex.entity.ModEntities;
import com.selvavex.entity.ThrownColoredEgg;
import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ColoredChickenTest {
    private static final ServerLevel LEVEL = TestGame.level(Level.f_46428_);

    /**
     * Spawns a chicken of the given colour at y -60, the height where the tests expect chickens to
     * stand, facing yaw 0.
     */
    static ColoredChicken chickenAt(double x, double z, ChickenColor color) {
        ColoredChicken chicken = ModEntities.COLORED_CHICKEN.get().m_20615_(LEVEL);
        chicken.m_7678_(x, -60, z, 0, 0);
        chicken.setChickenColor(color);
        LEVEL.m_7967_(chicken);
        return chicken;
    }

    /**
     * Finds item entities within 8 blocks of (x, z) horizontally, from y -64 to 0.
     */
    static List<ItemEntity> itemsNear(double x, double z) {
        return LEVEL.m_6443_(ItemEntity.class, new AABB(x - 8, -64, z - 8, x + 8, 0, z + 8), e -> true);
    }

    @Test
    void naturalSpawnsPlaceChickensOfSpawnableColoursOnGrass() {
        // Chunk (100, 100) spans blocks 1600 to 1615 on both axes, which is the box searched next.
        NaturalSpawner.spawnForChunk(LEVEL, new ChunkPos(100, 100));
        List<ColoredChicken> spawned = LEVEL.m_6443_(ColoredChicken.class, new AABB(1600, -64, 1600, 1616, 0, 1616), e -> true);
        assertTrue(spawned.size() >= 2 && spawned.size() <= 4, "spawned " + spawned.size());
        for (ColoredChicken chicken : spawned) {
            assertEquals(1, chicken.getChickenColor().getTier());
            assertEquals(-60, chicken.m_20186_());
        }
    }

    @Test
    void adultsLayEggsAndSometimesAFeatherBabiesNothing() {
        ColoredChicken hen = chickenAt(2000, 0, ChickenColor.GREEN);
        // Each pass sets f_28231_ to 1 and puts the hen back in place before one AI step, so every
        // step lays exactly one egg at the same spot: 400 steps, 400 eggs.
        for (int i = 0; i < 400; i++) {
            hen.f_28231_ = 1;
            hen.m_7678_(2000, -60, 0, 0, 0);
            hen.m_8107_();
        }
        List<ItemEntity> drops = itemsNear(hen.m_20185_(), hen.m_20189_());
        assertEquals(400, drops.stream().filter(e -> e.m_32055_().m_150930_(Items.EGG)).count());
        long feathers = drops.stream().filter(e -> ColoredFeather.getColor(e.m_32055_()) == ChickenColor.GREEN
                && e.m_32055_().m_150930_(ModItems.COLORED_FEATHER.get())).count();
        // Green feathers come from only some of the 400 steps; the bounds of 10 and 80 accept a
        // rate between 2.5% and 20%.
        assertTrue(feathers > 10 && feathers < 80, "feathers " + feathers);

        ColoredChicken chick = chickenAt(2100, 0, ChickenColor.GREEN);
        // A baby given the same timer must lay nothing, so no items appear around it.
        chick.m_6863_(true);
        chick.f_28231_ = 1;
        chick.m_8107_();
        assertTrue(itemsNear(2100, 0).isEmpty());
    }

    @Test
    void playerKillsDropFeathersPlusLootingAndRarelyACard() {
        ServerPlayer player = TestGame.player();
        ItemStack sword = new ItemStack(Items.f_42415_);
        // Looting II is written straight into the sword's Enchantments tag as an id and a short
        // level.
        CompoundTag looting = new CompoundTag();
        looting.m_128359_("id", "minecraft:looting");
        looting.m_128376_("lvl", (short) 2);
        ListTag enchantments = new ListTag();
        enchantments.add(looting);
        sword.m_41784_().m_128365_("Enchantments", enchantments);
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        int most = 0, cards = 0;
        for (int i = 0; i < 600; i++) {
            ColoredChicken chicken = chickenAt(2500, 0, ChickenColor.RUBY);
            // 100 damage from the player's attack kills the chicken, so the player-kill drops
            // apply.
            chicken.m_6469_(LEVEL.m_269111_().m_269075_(player), 100);
            int feathers = 0;
            for (ItemEntity drop : itemsNear(2500, 0)) {
                ItemStack stack = drop.m_32055_();
                if (stack.m_150930_(ModItems.COLORED_FEATHER.get())) {
                    assertEquals(ChickenColor.RUBY, ColoredFeather.getColor(stack));
                    feathers += stack.m_41613_();
                } else {
                    assertTrue(stack.m_150930_(ModItems.GLIDE_CARD.get()) || stack.m_150930_(ModItems.JUMP_CARD.get()));
                    cards++;
                }
                // Each drop is removed after it is counted, so the next kill's count starts from
                // nothing.
                drop.m_146870_();
            }
            // One kill drops 1 to 5 feathers, always RUBY; across 600 kills, the test takes a
            // maximum above 3 as proof that Looting added feathers.
            assertTrue(feathers >= 1 && feathers <= 5, "feathers " + feathers);
            most = Math.max(most, feathers);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertTrue(most > 3, "looting never added a feather");
        // Any drop that is not a feather must be a glide or jump card, and there must be 1 to 39
        // card drops over the 600 kills.
        assertTrue(cards > 0 && cards < 40, "cards " + cards);
    }

    @Test
    void colourIsSavedAndBadOrMissingColourLoadsAsWhite() {
        ColoredChicken saved = chickenAt(2700, 0, ChickenColor.PLATINUM);
        // Round trip: the colour written by saving must read back as PLATINUM.
        CompoundTag tag = saved.m_20240_(new CompoundTag());
        ColoredChicken loaded = ModEntities.COLORED_CHICKEN.get().m_20615_(LEVEL);
        loaded.m_20258_(tag);
        assertEquals(ChickenColor.PLATINUM, loaded.getChickenColor());
        // Index 99 is out of range, so it loads as WHITE.
        tag.m_128405_("Color", 99);
        loaded.m_20258_(tag);
        assertEquals(ChickenColor.WHITE, loaded.getChickenColor());
        // The colour is set to RED first, so the missing-tag case proves that loading resets the
        // colour to WHITE rather than keeping the current one.
        loaded.setChickenColor(ChickenColor.RED);
        tag.m_128473_("Color");
        loaded.m_20258_(tag);
        assertEquals(ChickenColor.WHITE, loaded.getChickenColor());
    }

    @Test
    void fedChickensBreedAnEggOfTheTableColour() {
        ServerPlayer player = TestGame.player();
        ColoredChicken red = chickenAt(3000, 0, ChickenColor.RED);
        ColoredChicken blue = chickenAt(3001, 0, ChickenColor.BLUE);
        // Two seeds, one fed to each chicken, put both chickens in love.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT_SEEDS, 2));
        player.m_36157_(red, InteractionHand.MAIN_HAND);
        player.m_36157_(blue, InteractionHand.MAIN_HAND);
        assertTrue(red.m_27593_() && blue.m_27593_());
        int bredBefore = player.m_8951_().m_13015_(Stats.CUSTOM.m_12902_(Stats.f_12937_));
        TestGame.tick(80);
        List<ItemEntity> eggs = itemsNear(3000, 0);
        // RED with BLUE gives PINK in the breeding table, and the result is one COLORED_EGG item
        // dropped near the parents.
        assertEquals(1, eggs.size());
        assertTrue(eggs.get(0).m_32055_().m_150930_(ModItems.COLORED_EGG.get()));
        assertEquals(ChickenColor.PINK, ColoredEgg.getColor(eggs.get(0).m_32055_()));
        // Breeding also adds one to the player's breeding stat and drops one experience orb worth
        // 1 to 7.
        assertEquals(bredBefore + 1, player.m_8951_().m_13015_(Stats.CUSTOM.m_12902_(Stats.f_12937_)));
        List<ExperienceOrb> orbs = LEVEL.m_6443_(ExperienceOrb.class, new AABB(2990, -64, -10, 3010, 0, 10), e -> true);
        assertEquals(1, orbs.size());
        assertTrue(orbs.get(0).m_20801_() >= 1 && orbs.get(0).m_20801_() <= 7);
        // After the 80 ticks both parents have an age above 5900 and are out of love, so they
        // cannot breed again at once.
        assertTrue(red.m_146764_() > 5900 && blue.m_146764_() > 5900);
        assertFalse(red.m_27593_() || blue.m_27593_());

        // With this game rule off, breeding two whites drops no orb but still drops a white egg;
        // the rule is set back before the checks so later tests see it on.
        LEVEL.m_46469_().set(GameRules.f_46135_, false);
        chickenAt(3100, 0, ChickenColor.WHITE).m_27563_(LEVEL, chickenAt(3101, 0, ChickenColor.WHITE));
        LEVEL.m_46469_().set(GameRules.f_46135_, true);
        assertTrue(LEVEL.m_6443_(ExperienceOrb.class, new AABB(3090, -64, -10, 3110, 0, 10), e -> true).isEmpty());
        assertEquals(ChickenColor.WHITE, ColoredEgg.getColor(itemsNear(3100, 0).get(0).m_32055_()));

        Chicken plain = EntityType.CHICKEN.m_20615_(LEVEL);
        plain.m_7678_(3201, -60, 0, 0, 0);
        LEVEL.m_7967_(plain);
        // A coloured chicken bred with a plain vanilla chicken gives no egg.
        chickenAt(3200, 0, ChickenColor.RED).m_27563_(LEVEL, plain);
        assertTrue(itemsNear(3200, 0).isEmpty());
    }

    @Test
    void thrownColouredEggHatchesABabyOfItsColourFacingTheEggsYaw() {
        ServerPlayer player = TestGame.player();
        // The player faces yaw 30 and pitch 60 before throwing, and that facing sets the egg's
        // flight.
        player.m_7678_(4000.5, -60, 0.5, 30, 60);
        player.m_21008_(InteractionHand.MAIN_HAND, ColoredEgg.create(ChickenColor.TEAL));
        player.m_21120_(InteractionHand.MAIN_HAND).m_41764_(3);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        held.m_41720_().m_7203_(LEVEL, player, InteractionHand.MAIN_HAND);
        // Throwing takes one egg from the three held.
        assertEquals(2, held.m_41613_());
        AABB around = new AABB(3990, -64, -10, 4010, 0, 10);
        ThrownColoredEgg egg = LEVEL.m_6443_(ThrownColoredEgg.class, around, e -> true).get(0);
        // The thrown entity's own stack holds one egg, which carries the TEAL colour.
        assertEquals(1, egg.m_7846_().m_41613_());
        for (int i = 0; i < 20 && !egg.m_213877_(); i++) {
            // Yaw is read before each tick, so on the tick the egg lands, the chick's yaw is
            // compared with the egg's yaw from just before impact.
            float yaw = egg.m_146908_();
            egg.m_8119_();
            if (egg.m_213877_()) {
                ColoredChicken chick = LEVEL.m_6443_(ColoredChicken.class, around, e -> true).get(0);
                assertTrue(chick.m_6162_());
                assertEquals(ChickenColor.TEAL, chick.getChickenColor());
                assertEquals(yaw, chick.m_146908_());
            }
        }
        // The egg must have landed and been removed within the 20 ticks.
        assertTrue(egg.m_213877_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }
}
