// Stand-in for Minecraft's HasCustomInventoryScreen: a mount whose rider opens its inventory.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void m_213583_(Player player);
}
