// Stand-in for Minecraft's BookViewScreen: shows one page of a book at a time, with buttons to page back, forward and close.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class BookViewScreen extends Screen {
    public interface BookAccess {
        int getPageCount();
        FormattedText getPage(int index);
    }

    private final BookAccess access;
    public int currentPage;

    public BookViewScreen(BookAccess access) {
        super(Component.m_237113_(""));
        this.access = access;
    }

    @Override
    protected void m_7856_() {
        int left = (f_96543_ - 192) / 2;
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> m_7379_()).m_252987_(f_96543_ / 2 - 100, 196, 200, 20).m_253136_());
        // Both arrows show on every page here; the real screen hides the back arrow on the first
        // page and the forward arrow on the last.
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> currentPage = Math.max(currentPage - 1, 0))
            .m_252987_(left + 43, 159, 23, 13).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> currentPage = Math.min(currentPage + 1, access.getPageCount() - 1))
            .m_252987_(left + 116, 159, 23, 13).m_253136_());
    }

    // The page shows at most 14 lines of 114 pixels.
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        int left = (f_96543_ - 192) / 2;
        // Filled rectangles stand in for the real screen's book texture.
        g.m_280509_(left + 20, 2, left + 166, 182, 0xFF6B4A2B);
        g.m_280509_(left + 24, 6, left + 162, 178, 0xFFF3E9D2);
        String indicator = "Page " + (currentPage + 1) + " of " + access.getPageCount();
        g.m_280056_(f_96547_, indicator, left + 148 - f_96547_.width(indicator), 18, 0, false);
        List<String> lines = f_96547_.split(access.getPage(currentPage).getString(), 114);
        for (int i = 0; i < Math.min(14, lines.size()); i++)
            g.m_280056_(f_96547_, lines.get(i), left + 36, 32 + i * 9, 0, false);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
