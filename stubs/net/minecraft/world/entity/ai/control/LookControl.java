// Stand-in for Minecraft's LookControl: turns a mob's head toward what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float yawSpeed, float pitchSpeed) {
        double dx = entity.m_20185_() - mob.m_20185_(), dz = entity.m_20189_() - mob.m_20189_();
        mob.m_5616_((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
