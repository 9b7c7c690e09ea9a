/*
 * Builds a fixed eight-page guide from literal text and opens it on the client in the game's book
 * screen, with PAGES as the only page source.
 */
package com.selvavex.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ChickenGuideBookHelper {

    /**
     * Immutable and in reading order: intro, the three colour tiers, the golden egg recipe,
     * factions, Kurletka and mount inventory. The § codes are the game's legacy formatting codes,
     * for example §l bold, §6 gold and §r reset. A styled run needs a closing §r or its style
     * carries into the following text.
     */
    private static final List<FormattedText> PAGES = List.of(
        Component.m_237113_("§lOMG, it's a Chickens!§r\n\nColorful chickens roam the world! Hunt them " +
            "for §6Colored Feathers§r, or breed them to discover rare colors.\n\n" +
            "Find the §lChicken Guide§r in coops scattered across plains and forests."),
        Component.m_237113_("§lTier 1 — Basic Colors§r\n\nFound naturally in the wild:\n" +
            "§fWhite§r, §cRed§r, §9Blue§r, §aGreen§r, §eYellow§r, §6Orange§r, §5Purple§r, §8Black§r\n\n" +
            "Kill them to collect colored feathers, or use their eggs to hatch more."),
        Component.m_237113_("§lTier 2 — Breeding§r\n\nBreed two Tier 1 chickens:\n\n" +
            "§cRed§r + §9Blue§r = §dPink§r\n§9Blue§r + §eYellow§r = §3Teal§r\n" +
            "§cRed§r + §eYellow§r = §6Golden Brown§r\n§8Black§r + §fWhite§r = §7Gray§r\n" +
            "§5Purple§r + §6Orange§r = §cCopper§r\n§aGreen§r + §9Blue§r = §2Emerald§r"),
        Component.m_237113_("§lTier 3 — Rare Colors§r\n\nBreed two Tier 2 chickens:\n\n" +
            "§dPink§r + §3Teal§r = §7Silver§r\n§cCopper§r + §2Emerald§r = §4Ruby§r\n" +
            "§7Gray§r + §6Golden Brown§r = §ePlatinum§r\n\n" +
            "Tier 3 feathers are the rarest!"),
        Component.m_237113_("§lThe Golden Egg§r\n\n§lCraft (3x3):§r\n" +
            "L S L\nL R L\nL P L\n\n" +
            "L = Tier 2 feather\nS/R/P = Tier 3 egg\n\n" +
            "§lThrow§r to open portal! Jump to escape yolk."),
        Component.m_237113_("§lFactions & Mounts§r\n\n" +
            "In the Golden Dimension, two giant chickens await:\n\n" +
            "§eLight Chicken§r — super high jump + glide!\n\n" +
            "§5Dark Chicken§r — walks on lava + glide!\n\n" +
            "Collect §l50 feathers§r for your chosen faction to win."),
        Component.m_237113_("§lKurletka§r\n\nFind the §aKurletka§r in the Golden Dimension.\n\n" +
            "Right-click to spin! Win buff cards: Speed, Strength, Luck, Resistance, " +
            "Jump, Night Vision, Haste.\n\nUse a card for a temporary boost!"),
        Component.m_237113_("§lMount Inventory§r\n\n" +
            "While riding, press §lE§r to open your chicken's inventory.\n\n" +
            "§lSlot 1:§r Carry one item on the chicken's back (visible!)\n\n" +
            "§lSlot 2:§r Place a §6Feather Backpack§r to unlock 6 extra slots.\n\n" +
            "§lCraft Backpack:§r 8 feathers + 1 chest\n\n" +
            "§lShift+Right-click§r your chicken to make it sit.")
    );

    /**
     * Replaces whatever screen is open with a new BookViewScreen; each call builds a fresh
     * BookAccess view over the same shared page list, so nothing is kept between opens.
     */
    public static void open() {
        Minecraft.m_91087_().setScreen(new BookViewScreen(new BookViewScreen.BookAccess() {
            @Override
            public int getPageCount() {
                // Always 8, the size of PAGES.
                return PAGES.size();
            }

            @Override
            public FormattedText getPage(int index) {
                // Valid indices are 0 to 7; any other index makes List.get throw
                // IndexOutOfBoundsException.
                return PAGES.get(index);
            }
        }));
    }
}
