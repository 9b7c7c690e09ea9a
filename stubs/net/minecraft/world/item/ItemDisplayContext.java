// Stand-in for Minecraft's ItemDisplayContext: how a drawn item is posed.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND
}
