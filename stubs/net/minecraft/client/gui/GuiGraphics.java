// Stand-in for Minecraft's GuiGraphics: paints fills, text and items (a labelled square) onto a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) { g = image.createGraphics(); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // A colour without alpha is drawn opaque; returns the x where the text ends.
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) font.draw(g, text, x + 1, y + 1, color, true);
        return x + font.draw(g, text, x, y, color, false) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    // A 16x16 square in the item's layer-1 tint (else a colour from its name), its initial, and the count when above 1.
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        Minecraft mc = Minecraft.m_91087_();
        String name = stack.m_41786_().getString();
        int tint = mc.getItemColors().getColor(stack, 1);
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | (tint != -1 ? tint : name.hashCode()));
        m_280056_(mc.f_91062_, name.isEmpty() ? "" : name.substring(0, 1), x + 2, y + 1, 0xFFFFFF, true);
        String count = String.valueOf(stack.m_41613_());
        if (stack.m_41613_() > 1) m_280056_(mc.f_91062_, count, x + 16 - mc.f_91062_.width(count), y + 8, 0xFFFFFF, true);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }

    public void m_280618_() { g.setClip(null); }
}
