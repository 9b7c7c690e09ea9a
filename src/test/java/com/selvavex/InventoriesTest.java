/*
 * Checks the mod's container menus through the server menu and the client screen together. It
 * covers the faction chicken inventory opened while riding and the kurletka block with its feather
 * input, prize output and timed spin. Menus are driven with slot clicks and carried stacks.
 * Screens are drawn into a 427 by 240 image whose pixels are compared, and some drawings are saved
 * as PNG files under target. closeAll ends riding, closes the menu and screen, empties the
 * player's main item list and removes winners after each test.
 */
package com.selvavex;

import static net.minecraft.world.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selvavex.block.*;
import com.selvavex.client.screen.*;
import com.selvavex.entity.*;
import com.selvavex.item.*;
import com.selvavex.menu.*;
import com.selvavex.network.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class InventoriesTest {
    static final ServerLevel LEVEL = TestGame.level(Level.f_46428_);
    static final ServerPlayer P = TestGame.player();
    static final Minecraft MC = Minecraft.m_91087_();
    static final BlockPos POS = new BlockPos(6500, -60, 0);
    static final ItemStack NONE = ItemStack.f_41583_;
    static final List<ItemStack> INV = P.m_150109_().f_35974_;

    static ItemStack feathers(int n) { return ColoredFeather.create(ChickenColor.RED, n); }
    static ItemStack eggs(int n) { return new ItemStack(Items.EGG, n); }
    static ItemStack backpack() { return new ItemStack(ModItems.FEATHER_BACKPACK.get()); }
    /**
     * Two stacks count as the same only if m_150942_ holds and their counts match, so every check
     * also covers amounts.
     */
    static boolean same(ItemStack a, ItemStack b) { return ItemStack.m_150942_(a, b) && a.m_41613_() == b.m_41613_(); }
    /**
     * Clicks each listed slot in turn as P, with button 0 and the given click type.
     */
    static void click(AbstractContainerMenu menu, ClickType type, int... slots) { for (int s : slots) menu.m_150399_(s, 0, type, P); }

    static BufferedImage image() { return new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB); }

    /**
     * Renders the current client screen into a fresh image with the mouse at (0, 0); when a name
     * is given, the image is also saved under target.
     */
    static BufferedImage draw(String png) throws Exception {
        var img = image();
        MC.f_91080_.m_88315_(new GuiGraphics(img), 0, 0, 0);
        if (png != null) ImageIO.write(img, "png", new File("target", png));
        return img;
    }

    /**
     * Spawns a chicken, makes it a winner owned by P, mounts P on it and hands the server an
     * open-inventory command; the tests then find the chicken menu open.
     */
    static FactionChicken rideAndOpen(double x) {
        var chicken = ModEntities.FACTION_CHICKEN.get().m_20615_(LEVEL);
        chicken.m_7678_(x, -60, 0.5, 0, 0);
        LEVEL.m_7967_(chicken);
        chicken.initAsMountFor(P.m_20148_());
        P.m_7998_(chicken, true);
        P.f_8906_.handlePlayerCommand(new ServerboundPlayerCommandPacket(ServerboundPlayerCommandPacket.Action.OPEN_INVENTORY));
        return chicken;
    }

    /**
     * Places a kurletka at POS and empties its two slots and pending prize, so earlier tests leave
     * nothing behind. It then stands P beside the block and uses its top face to open the menu and
     * screen.
     */
    static KurletkaBlockEntity openKurletka() {
        LEVEL.m_46597_(POS, ModBlocks.KURLETKA.get().m_49966_());
        var be = (KurletkaBlockEntity) LEVEL.m_7702_(POS);
        for (int i = 0; i < 2; i++) be.getContainer().m_6836_(i, NONE);
        be.setPendingPrize(NONE);
        P.m_7678_(6500.5, -60, 1.5, 0, 0);
        ModBlocks.KURLETKA.get().m_6227_(LEVEL.m_8055_(POS), LEVEL, POS, P, InteractionHand.MAIN_HAND,
            new BlockHitResult(new Vec3(6500.5, -59, 0.5), Direction.UP, POS, false));
        return be;
    }

    @AfterEach
    void closeAll() {
        P.m_8127_();
        P.m_6915_();
        MC.setScreen(null);
        // INV is the player's main item list, so filling it with the empty stack clears every slot
        // between tests.
        Collections.fill(INV, NONE);
        TestGame.discardWinners();
    }

    @Test
    void riderOpensChickenInventoryThatClosesOnDismount() throws Exception {
        // The server menu and the client screen both refer to the ridden chicken.
        var chicken = rideAndOpen(6000.5);
        var menu = (FactionChickenMenu) P.f_36096_;
        assertSame(chicken, menu.getChicken());
        assertSame(chicken, ((FactionChickenScreen) MC.f_91080_).getMenu().getChicken());
        // With five feathers in player slot 0 and no backpack, the screen is drawn and sampled at
        // fixed pixels. At least one pixel in the 16 by 16 square from (151, 55) must have the
        // expected label color.
        INV.set(0, feathers(5));
        var img = draw(null);
        assertEquals(0xFFE52626, img.getRGB(134, 193));
        assertEquals(0xFFC6C6C6, img.getRGB(140, 85));
        boolean label = false;
        for (int x = 151; x < 167; x++) for (int y = 55; y < 71; y++) label |= img.getRGB(x, y) == 0xFF8B4513;
        assertTrue(label);
        // Adding a backpack and feathers to the chicken changes the drawn layout, which is checked
        // at other pixels, and this image is kept as faction_chicken_screen.png.
        chicken.getInventory().m_6836_(1, backpack());
        chicken.getInventory().m_6836_(2, feathers(3));
        img = draw("faction_chicken_screen.png");
        assertEquals(0xFFE52626, img.getRGB(134, 91));
        assertEquals(0xFF8B8B8B, img.getRGB(177, 85));
        // The menu stays open while P rides and is gone one tick after P's m_8127_.
        TestGame.tick(1);
        assertSame(menu, P.f_36096_);
        P.m_8127_();
        TestGame.tick(1);
        assertNull(P.f_36096_);
    }

    @Test
    void chickenSlotsFollowTheBackpackAndDropStorageWithoutIt() {
        var chicken = rideAndOpen(6100.5);
        var menu = P.f_36096_;
        // Before a backpack is placed, slot 0 takes eggs, slots 1 and 2 refuse feathers and slot 7
        // is inactive.
        assertTrue(menu.m_38853_(0).m_5857_(eggs(1)));
        assertFalse(menu.m_38853_(1).m_5857_(feathers(1)) || menu.m_38853_(2).m_5857_(feathers(1)) || menu.m_38853_(7).m_6659_());
        // A carried backpack placed in slot 1 and two eggs in slot 0 fill the chicken's slots and
        // make slot 7 active.
        menu.m_142503_(backpack());
        click(menu, PICKUP, 1);
        menu.m_142503_(eggs(2));
        click(menu, PICKUP, 0);
        assertTrue(same(backpack(), chicken.getInventorySlot1()) && same(eggs(2), chicken.getInventorySlot0()));
        assertTrue(menu.m_38853_(7).m_6659_());
        // Nine feathers go into storage slot 7, and then the backpack is picked back up from slot
        // 1. The cursor holds it, slots 1 and 7 are empty, and the feathers fall as the only item
        // entity near the chicken, at y -59.5.
        menu.m_142503_(feathers(9));
        click(menu, PICKUP, 7, 1);
        assertTrue(same(backpack(), menu.m_142621_()) && chicken.getInventorySlot1().m_41619_() && chicken.getInventory().m_8020_(7).m_41619_());
        var drops = LEVEL.m_6443_(ItemEntity.class, new AABB(6090, -64, -10, 6110, 0, 10), e -> true);
        assertTrue(drops.size() == 1 && same(feathers(9), drops.get(0).m_32055_()) && drops.get(0).m_20186_() == -59.5);
    }

    @Test
    void chickenShiftClicksRouteByTheBackpack() {
        // In this menu, slot 35 + i is player slot i.
        var inventory = rideAndOpen(6200.5).getInventory();
        INV.set(0, eggs(5));
        INV.set(1, backpack());
        INV.set(2, feathers(7));
        INV.set(3, eggs(2));
        // Without a backpack, the eggs at 35 move to the chicken's slot 0, while the feathers at
        // 37 have nowhere to go and stay.
        click(P.f_36096_, QUICK_MOVE, 35, 37);
        assertTrue(same(eggs(5), inventory.m_8020_(0)) && same(feathers(7), INV.get(2)));
        // Shift-clicking the backpack first opens storage, so the feathers at 37 now reach chicken
        // slot 2. The five eggs in chicken slot 0 then move back and join the two in player slot
        // 3, giving 7.
        click(P.f_36096_, QUICK_MOVE, 36, 37, 0);
        assertTrue(same(backpack(), inventory.m_8020_(1)) && same(feathers(7), inventory.m_8020_(2)));
        assertTrue(same(eggs(7), INV.get(3)));
    }

    @Test
    void kurletkaTakesOnlyFeathersAndLocksOutputWhileSpinning() {
        // Slot 0 is the feather input and slot 1 the output, and neither accepts the other's item.
        var kurletka = openKurletka().getContainer();
        var menu = ((KurletkaScreen) MC.f_91080_).getMenu();
        assertFalse(menu.m_38853_(0).m_5857_(eggs(1)) || menu.m_38853_(1).m_5857_(feathers(1)));
        // Here the player's slot i is menu slot 29 + i: feathers from 29 reach the input, while
        // eggs from 30 stay put.
        INV.set(0, feathers(20));
        INV.set(1, eggs(1));
        click(menu, QUICK_MOVE, 29, 30);
        assertTrue(same(feathers(20), kurletka.m_8020_(0)) && same(eggs(1), INV.get(1)));
        kurletka.m_6836_(1, backpack());
        // While spinning, both shift-click and pickup on the output do nothing: the backpack stays
        // and the cursor stays empty.
        menu.setSpinning(true);
        click(menu, QUICK_MOVE, 1);
        click(menu, PICKUP, 1);
        assertTrue(same(backpack(), kurletka.m_8020_(1)) && menu.m_142621_().m_41619_());
        // Once the spin ends, shift-clicking moves the output and then the input into the hotbar
        // from its end: the backpack to slot 8, the feathers to slot 7.
        menu.setSpinning(false);
        click(menu, QUICK_MOVE, 1, 0);
        assertTrue(same(backpack(), INV.get(8)) && same(feathers(20), INV.get(7)));
    }

    @Test
    void spinTakesFifteenFeathersAndPaysOutWhenTheStripStops() throws Exception {
        var be = openKurletka();
        var slots = be.getContainer();
        var screen = (KurletkaScreen) MC.f_91080_;
        var menu = screen.getMenu();
        assertSame(be, menu.getBlockEntity());
        // The pixel at (165, 102) differs between 14 and 20 feathers, so the drawing shows whether
        // a spin is possible.
        slots.m_6836_(0, feathers(14));
        assertEquals(0xFF404040, draw(null).getRGB(165, 102));
        slots.m_6836_(0, feathers(20));
        assertEquals(0xFF707070, draw(null).getRGB(165, 102));
        // A click at (200, 106) starts a spin. It takes 15 of the 20 feathers, leaving 5, and
        // holds a prize as pending while the output stays empty and cannot be taken.
        screen.m_6375_(200, 106, 0);
        long start = System.currentTimeMillis();
        ItemStack prize = be.getPendingPrize();
        assertTrue(same(feathers(5), slots.m_8020_(0)) && !prize.m_41619_() && slots.m_8020_(1).m_41619_());
        assertFalse(menu.m_38853_(1).m_8010_(P));
        // Sleeps until 6501 ms after the click. By then the output can be taken, and after
        // drawing, the prize sits in the output with nothing pending.
        Thread.sleep(start + 6501 - System.currentTimeMillis());
        assertTrue(menu.m_38853_(1).m_8010_(P));
        var img = draw("kurletka_screen.png");
        assertTrue(same(prize, slots.m_8020_(1)) && be.getPendingPrize().m_41619_());
        // The 16 by 16 area at (205, 58) must match the prize drawn alone on a blank image.
        var card = image();
        new GuiGraphics(card).m_280480_(prize, 205, 58);
        for (int x = 205; x < 221; x++) for (int y = 58; y < 74; y++) assertEquals(card.getRGB(x, y), img.getRGB(x, y));
        // A click at (321, 108) lifts the prize onto the cursor.
        screen.m_6375_(321, 108, 0);
        assertTrue(same(prize, menu.m_142621_()) && slots.m_8020_(1).m_41619_());
        // A second spin is closed midway; closing puts its pending prize into the output and
        // clears pending.
        slots.m_6836_(0, feathers(20));
        draw(null);
        screen.m_6375_(200, 106, 0);
        ItemStack closedOn = be.getPendingPrize();
        screen.m_7379_();
        assertTrue(!closedOn.m_41619_() && same(closedOn, slots.m_8020_(1)) && be.getPendingPrize().m_41619_());
    }

    @Test
    void refusedSpinRequestsChangeNothing() {
        var be = openKurletka();
        var c = be.getContainer();
        // Each row gives the input, output and pending prize for a request that must be refused.
        // The rows cover 14 feathers, below the 15 a spin takes, an item already in the output,
        // and a prize still pending. Copies are stored so each row stays the expected value.
        for (ItemStack[] k : new ItemStack[][] {{feathers(14), NONE, NONE}, {feathers(20), eggs(1), NONE}, {feathers(20), NONE, eggs(1)}}) {
            c.m_6836_(0, k[0].m_41777_());
            c.m_6836_(1, k[1].m_41777_());
            be.setPendingPrize(k[2].m_41777_());
            ModNetwork.CHANNEL.sendToServer(new SpinRequestPacket());
            assertTrue(same(k[0], c.m_8020_(0)) && same(k[1], c.m_8020_(1)) && same(k[2], be.getPendingPrize()));
        }
    }

    @Test
    void kurletkaSavesItsInputOutputAndPendingPrizeAndDropsThemWhenBroken() {
        // The state saved with m_187480_ is loaded into a second block entity at the same
        // position, which gets the input, output and pending prize back.
        var be = openKurletka();
        var loaded = new KurletkaBlockEntity(POS, be.m_58900_());
        be.getContainer().m_6836_(0, feathers(20));
        be.getContainer().m_6836_(1, eggs(3));
        be.setPendingPrize(backpack());
        loaded.m_142466_(be.m_187480_());
        assertTrue(same(feathers(20), loaded.getContainer().m_8020_(0)) && same(eggs(3), loaded.getContainer().m_8020_(1)));
        assertTrue(same(backpack(), loaded.getPendingPrize()));
        // Replacing the block with f_50016_ drops all three stacks, the pending prize included,
        // inside a small box around POS.
        LEVEL.m_7731_(POS, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        var dropped = LEVEL.m_6443_(ItemEntity.class, new AABB(6499, -62, -1, 6502, -58, 2), e -> true);
        for (ItemStack s : List.of(feathers(20), eggs(3), backpack())) assertTrue(dropped.stream().anyMatch(e -> same(s, e.m_32055_())));
    }
}
