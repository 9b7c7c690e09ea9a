// Stand-in for Minecraft's Enchantment: a registered enchantment kind.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
