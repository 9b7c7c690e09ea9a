// Stand-in for Minecraft's AbstractContainerScreen: a centred panel over a menu that draws its active slots' items and clicks slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97730_ = 8, f_97731_ = f_97727_ - 94;
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        f_97732_ = menu;
        f_169604_ = Component.m_237115_("container.inventory");
    }

    public T getMenu() { return f_97732_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        // No hover highlight is drawn over slots, unlike Minecraft.
        for (Slot slot : f_97732_.f_38839_)
            if (slot.m_6659_()) g.m_280480_(slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
        m_280003_(g, mouseX, mouseY);
        g.m_280480_(f_97732_.m_142621_(), mouseX - 8, mouseY - 8);
    }

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, f_97735_ + 8, f_97736_ + 6, 0x404040, false);
        g.m_280614_(f_96547_, f_169604_, f_97735_ + f_97730_, f_97736_ + f_97731_, 0x404040, false);
    }

    // The hovered item's name in a dark box beside the mouse, unless an item is being carried.
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot == null || !slot.m_6657_() || !f_97732_.m_142621_().m_41619_()) return;
        // Shows only the hover name, unlike Minecraft, which draws the stack's whole tooltip.
        String name = slot.m_7993_().m_41786_().getString();
        int x = mouseX + 12, y = mouseY - 12;
        g.m_280509_(x - 3, y - 3, x + f_96547_.width(name) + 3, y + 11, 0xF0100010);
        g.m_280056_(f_96547_, name, x, y, 0xFFFFFF, true);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        Slot slot = slotAt(mouseX, mouseY);
        // A click off every slot does nothing here, unlike Minecraft, which throws the carried
        // stack when the click lands outside the panel.
        if (slot == null) return false;
        f_97732_.m_150399_(f_97732_.f_38839_.indexOf(slot), button, shiftDown ? ClickType.QUICK_MOVE : ClickType.PICKUP, f_96541_.f_91074_);
        return true;
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.f_40220_, y = mouseY - f_97736_ - slot.f_40221_;
            if (slot.m_6659_() && x >= -1 && y >= -1 && x < 17 && y < 17) return slot;
        }
        return null;
    }

    // Closing also closes the player's open menu.
    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public void removed() { f_97732_.m_6877_(f_96541_.f_91074_); }
}
