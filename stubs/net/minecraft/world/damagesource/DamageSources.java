// Stand-in for Minecraft's DamageSources: makes the damage sources the stand-in deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource(player); }
    public DamageSource m_268989_() { return new DamageSource(null); }
}
