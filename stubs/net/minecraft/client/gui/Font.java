// Stand-in for Minecraft's Font: measures, wraps and draws text with java.awt, reading § colour, bold and reset codes.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class Font {
    private static final String CODES = "0123456789abcdef";
    private static final int[] COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private static final java.awt.Font BOLD = PLAIN.deriveFont(java.awt.Font.BOLD);
    private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    public int width(String text) { return draw(null, text, 0, 0, 0, false); }

    // Draws text with its top at y (g null only measures) and returns its width; a shadow darkens every colour to a quarter.
    int draw(Graphics2D g, String text, int x, int y, int color, boolean shadow) {
        Graphics2D m = g == null ? MEASURE : g;
        int start = x, c = color;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '§' && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                if (CODES.indexOf(code) >= 0) c = color & 0xFF000000 | COLORS[CODES.indexOf(code)];
                else if (code == 'l') bold = true;
                else if (code == 'r') { bold = false; c = color; }
                continue;
            }
            m.setFont(bold ? BOLD : PLAIN);
            if (g != null) {
                g.setColor(new Color(shadow ? (c & 0xFCFCFC) >> 2 | c & 0xFF000000 : c, true));
                g.drawString(String.valueOf(ch), x, y + 7);
            }
            x += m.getFontMetrics().charWidth(ch);
        }
        return x - start;
    }

    // Breaks text at newlines and between words to fit maxWidth; a wrapped line starts with the codes still in force.
    public List<String> split(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String style = "";
        for (String para : text.split("\n", -1)) {
            String line = null;
            for (String word : para.split(" ")) {
                String next = line == null ? style + word : line + " " + word;
                if (line != null && width(next) > maxWidth) {
                    lines.add(line);
                    next = style + word;
                }
                line = next;
                for (int i = word.indexOf('§'); i >= 0 && i + 1 < word.length(); i = word.indexOf('§', i + 2))
                    style = word.charAt(i + 1) == 'r' ? "" : style + word.substring(i, i + 2);
            }
            lines.add(line);
        }
        return lines;
    }
}
