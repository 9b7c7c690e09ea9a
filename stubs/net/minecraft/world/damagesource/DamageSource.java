// Stand-in for Minecraft's DamageSource: who caused damage, if anyone.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    @Nullable private final Entity causingEntity;

    public DamageSource(@Nullable Entity causingEntity) { this.causingEntity = causingEntity; }

    @Nullable public Entity m_7639_() { return causingEntity; }
}
