// Stand-in for Minecraft's client: the open screen, the local player and level, the font and item drawing.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public Screen f_91080_;
    public Player f_91074_;
    public Level f_91073_;
    public final Font f_91062_ = new Font();
    private final ItemColors itemColors = new ItemColors();
    private final ItemRenderer itemRenderer = new ItemRenderer(itemColors);

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    // The window is 1280x720 at GUI scale 3, so screens lay out on 427x240.
    public void setScreen(Screen screen) {
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    public ItemRenderer m_91291_() { return itemRenderer; }
    public ItemColors getItemColors() { return itemColors; }
}
