// Stand-in for Minecraft's Projectile: an owned entity shot in a direction that reacts to what it hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) { this.ownerUUID = owner == null ? null : owner.m_20148_(); }

    @Nullable
    public Entity m_19749_() {
        if (ownerUUID == null) return null;
        // Searches only within 256 blocks, where Minecraft's server finds the owner by UUID
        // anywhere in the level.
        return m_9236_().m_6443_(Entity.class, m_20191_().m_82400_(256), e -> e.m_20148_().equals(ownerUUID)).stream().findFirst().orElse(null);
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z);
        direction = direction.m_82490_(1 / direction.m_82553_()).m_82520_(
                f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy);
        m_20256_(direction.m_82490_(velocity));
        // Only yaw is set here, where Minecraft also sets pitch from the direction.
        m_146922_((float) Math.toDegrees(Math.atan2(direction.f_82479_, direction.f_82481_)));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double x = -Math.sin(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
        double y = -Math.sin(Math.toRadians(xRot + zOffset));
        double z = Math.cos(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0 : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected boolean m_5603_(Entity target) {
        // The owner is never hit here, where Minecraft allows it once the projectile has left the
        // owner.
        return target.m_6084_() && target != this && !target.m_20148_().equals(ownerUUID);
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) m_5790_(entityHit);
        else if (result instanceof BlockHitResult blockHit) m_8060_(blockHit);
    }

    protected void m_5790_(EntityHitResult result) {}
    protected void m_8060_(BlockHitResult result) {}

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        ownerUUID = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
    }
}
