// Stand-in for Minecraft's Button: a labelled box that runs its action when clicked while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress { void onPress(Button button); }

    public boolean f_93623_ = true;
    private final Component message;
    private final OnPress onPress;
    private final int x, y, width, height;

    private Button(Component message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    /**
     * Paints flat filled rectangles for border and face, unlike Minecraft, which draws the button
     * from its texture.
     */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        boolean hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, !f_93623_ ? 0xFF404040 : hovered ? 0xFF8C8CB4 : 0xFF707070);
        Font font = Minecraft.m_91087_().f_91062_;
        String text = message.getString();
        g.m_280056_(font, text, x + (width - font.width(text)) / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
    }

    /**
     * Runs the action without playing a click sound, unlike Minecraft's button, which plays one on
     * a click.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() { return new Button(message, onPress, x, y, width, height); }
    }
}
