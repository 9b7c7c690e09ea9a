/*
 * Checks item behaviour on a shared server player: each effect card applies its effect and is used
 * up, the mystery chest hands out a fixed set of 21 reward stacks and drops what does not fit, and
 * the two shells carry fixed names and a glint. All tests share one player, so emptyHands resets
 * its inventory, instabuild flag and position after each one.
 */
package com.selvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selvavex.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CardsAndChestTest {
    private static final ServerLevel LEVEL = TestGame.level(Level.f_46428_);

    /**
     * Runs after every test: it clears the 36 main inventory slots, turns instabuild off and moves
     * the player back to (0.5, -60, 0.5), so the next test starts from the same state.
     */
    @AfterEach
    void emptyHands() {
        ServerPlayer player = TestGame.player();
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, ItemStack.f_41583_);
        player.m_150110_().f_35937_ = false;
        TestGame.moveTo(LEVEL, 0.5, -60, 0.5);
    }

    /**
     * Puts a fresh one-item stack in the main hand and returns the stack from the use result; an
     * empty return means that single item was consumed.
     */
    static ItemStack use(ServerPlayer player, Item item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        return item.m_7203_(LEVEL, player, InteractionHand.MAIN_HAND).m_19095_();
    }

    @Test
    void effectCardsGiveTheirEffectForAnHourOfTicksAndAreUsedUpUnlessInstabuild() {
        ServerPlayer player = TestGame.player();
        // Each row holds the card, the expected effect, its amplifier and the card's display name;
        // amplifier 4 on the jump card is effect level V, and 0 is level I.
        Object[][] cards = { { ModItems.GLIDE_CARD, MobEffects.f_19591_, 0, "Card of Gliding" },
            { ModItems.JUMP_CARD, MobEffects.f_19603_, 4, "Card of Leaping" }, { ModItems.FIRE_CARD, MobEffects.f_19607_, 0, "Card of Fire Resistance" },
            { ModItems.NIGHT_CARD, MobEffects.f_19611_, 0, "Card of Night Vision" }, { ModItems.WATER_CARD, MobEffects.f_19608_, 0, "Card of Water Breathing" },
            { ModItems.SPEED_CARD, MobEffects.f_19596_, 1, "Card of Swiftness" }, { ModItems.HASTE_CARD, MobEffects.f_19598_, 1, "Card of Haste" } };
        for (Object[] card : cards) {
            Item item = (Item) ((RegistryObject<?>) card[0]).get();
            // The use stat is read before the card is used, because the shared player's stats
            // carry over from earlier tests and only the increase of one is checked.
            int used = player.m_8951_().m_13015_(Stats.f_12982_.m_12902_(item));
            assertTrue(use(player, item).m_41619_());
            MobEffectInstance effect = player.m_21124_((MobEffect) card[1]);
            assertEquals(3600, effect.m_19557_());
            assertEquals(card[2], effect.m_19564_());
            assertEquals(used + 1, player.m_8951_().m_13015_(Stats.f_12982_.m_12902_(item)));
            assertEquals(card[3], new ItemStack(item).m_41786_().getString());
        }
        // With instabuild on, the single card stays in the hand with a count of 1.
        player.m_150110_().f_35937_ = true;
        assertEquals(1, use(player, ModItems.HASTE_CARD.get()).m_41613_());
    }

    @Test
    void mysteryChestHandsOutTwentyOneStacksDroppingWhatDoesNotFit() {
        ServerPlayer player = TestGame.moveTo(LEVEL, 13000.5, -60, 0.5);
        // Slots 1 to 30 get full 16-egg stacks, which leaves slots 31 to 35 free; the rewards
        // counted are those five slots plus the item entities dropped around x 13000.
        for (int i = 1; i <= 30; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.EGG, 16));
        assertTrue(use(player, ModItems.MYSTERY_CHEST.get()).m_41619_());
        List<ItemStack> rewards = new ArrayList<>(player.m_150109_().f_35974_.subList(31, 36));
        LEVEL.m_6443_(ItemEntity.class, new AABB(12990, -64, -10, 13010, 0, 10), e -> true).forEach(e -> rewards.add(e.m_32055_()));
        assertEquals(21, rewards.size());
        // Counted per item: seven cards twice each is 14, the four single items bring it to 18,
        // and the three enchanted books read below make 21.
        var counts = rewards.stream().collect(Collectors.groupingBy(s -> s.m_41720_(), Collectors.counting()));
        for (Item card : List.of(ModItems.GLIDE_CARD.get(), ModItems.JUMP_CARD.get(), ModItems.FIRE_CARD.get(), ModItems.NIGHT_CARD.get(),
                ModItems.WATER_CARD.get(), ModItems.SPEED_CARD.get(), ModItems.HASTE_CARD.get()))
            assertEquals(2, counts.get(card));
        for (Item single : List.of(ModItems.GOLDEN_EGG.get(), ModItems.FEATHER_BACKPACK.get(), Items.f_41959_, Items.f_42393_))
            assertEquals(1, counts.get(single));
        // The string pins both the books' enchantments and their order, which follows the rewards
        // list: inventory slots first, then dropped entities.
        assertEquals("[[{id=\"minecraft:infinity\", lvl=1}], [{id=\"minecraft:fortune\", lvl=3}], [{id=\"minecraft:mending\", lvl=1}]]",
                rewards.stream().filter(s -> s.m_150930_(Items.f_42690_)).map(s -> EnchantedBookItem.m_41163_(s).toString()).toList().toString());
    }

    @Test
    void shellsNameThemselvesAndGlint() {
        assertEquals("Light Shell", new ItemStack(ModItems.LIGHT_SHELL.get()).m_41786_().getString());
        assertEquals("Dark Shell", new ItemStack(ModItems.DARK_SHELL.get()).m_41786_().getString());
        assertTrue(new ItemStack(ModItems.LIGHT_SHELL.get()).m_41790_() && new ItemStack(ModItems.DARK_SHELL.get()).m_41790_());
    }
}
