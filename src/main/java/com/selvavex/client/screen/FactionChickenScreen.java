package com.selvavex.client.screen;

import com.selvavex.menu.FactionChickenMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Basic inventory screen for the Faction Chicken.
 *
 * Layout (176 × 166):
 *   y=18  : two chicken slots (the second one marked "B")
 *   y=40  : 3×2 backpack slots (visible only when hasBackpack)
 *   y=80  : visual separator
 *   y=84  : player main inventory (3×9)
 *   y=142 : player hotbar (1×9)
 */
public class FactionChickenScreen extends AbstractContainerScreen<FactionChickenMenu> {

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 166;

    private static final int COLOR_BG        = 0xFFC6C6C6;
    private static final int COLOR_BORDER    = 0xFF555555;
    private static final int COLOR_SLOT      = 0xFF8B8B8B;
    private static final int COLOR_SLOT_LOCK = 0xFFAAAAAA;
    private static final int COLOR_DIVIDER   = 0xFF333333;
    private static final int COLOR_TITLE     = 0xFF404040;

    public FactionChickenScreen(FactionChickenMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_  = PANEL_W;
        this.f_97727_ = PANEL_H;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Every element below is placed relative to this top-left corner.
        int x = f_97735_, y = f_97736_;

        // panel border + background
        g.m_280509_(x, y, x + PANEL_W, y + PANEL_H, COLOR_BORDER);
        g.m_280509_(x + 1, y + 1, x + PANEL_W - 1, y + PANEL_H - 1, COLOR_BG);

        // title
        g.m_280056_(f_96547_, "Chicken Inventory", x + 8, y + 6, COLOR_TITLE, false);

        // chicken slots + BACKPACK label
        drawSlot(g, x + 8,  y + 18, false);
        drawSlot(g, x + 26, y + 18, false);
        // Drawn inside the second chicken slot (x+26 to x+42) to mark it.
        g.m_280056_(f_96547_, "B", x + 30, y + 20, 0xFF8B4513, false);

        // backpack 3×2 slots (shown only when the chicken has a backpack)
        boolean hasBackpack = (f_97732_.getChicken() != null && f_97732_.getChicken().hasBackpack());
        if (hasBackpack) {
            // The six slots are laid out as 3 columns by 2 rows. For example, i=4 gives column 1,
            // row 1, at (x+26, y+58). The bottom row ends at y+74, above the separator at y+80.
            for (int i = 0; i < 6; i++) {
                int sx = x + 8 + (i % 3) * 18;
                int sy = y + 40 + (i / 3) * 18;
                drawSlot(g, sx, sy, false);
            }
        }

        // separator between chicken slots and player inventory
        g.m_280509_(x + 7, y + 80, x + PANEL_W - 7, y + 81, COLOR_DIVIDER);

        // "Inventory" label
        g.m_280614_(f_96547_, f_169604_, x + f_97730_, y + f_97731_, COLOR_TITLE, false);

        // player main inventory 3×9
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, x + 8 + col * 18, y + 84 + row * 18, false);

        // player hotbar
        for (int col = 0; col < 9; col++)
            drawSlot(g, x + 8 + col * 18, y + 142, false);
    }

    /**
     * Dark top and left edges and white bottom and right edges give a sunken look. The fill is
     * drawn first so the 1 px edges cover it.
     */
    private void drawSlot(GuiGraphics g, int x, int y, boolean locked) {
        int fillColor = locked ? COLOR_SLOT_LOCK : COLOR_SLOT;
        g.m_280509_(x, y, x + 16, y + 16, fillColor);
        g.m_280509_(x,        y,        x + 16, y + 1,  0xFF373737);
        g.m_280509_(x,        y,        x + 1,  y + 16, 0xFF373737);
        g.m_280509_(x,        y + 15,   x + 16, y + 16, 0xFFFFFFFF);
        g.m_280509_(x + 15,   y,        x + 16, y + 16, 0xFFFFFFFF);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Call order sets layering: the first call lies under everything super draws and the last
        // lies on top of it.
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // labels are drawn together with the background
    }
}
