// Stand-in for Minecraft's ThrowableProjectile: moves by plain motion and gravity and hits the first block or entity on its way.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20206_() * 0.85 - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        HitResult hit = firstHit(m_20182_(), motion);
        if (hit != null) {
            m_6532_(hit);
            if (m_213877_()) return;
        }
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // Drag is always 0.99 here, while Minecraft slows the projectile to 0.8 in water.
        m_20256_(motion.m_82490_(0.99).m_82520_(0, m_20068_() ? 0 : -0.03, 0));
    }

    private HitResult firstHit(Vec3 from, Vec3 motion) {
        int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() * 8));
        BlockPos previous = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.m_82549_(motion.m_82490_((double) i / steps));
            List<Entity> struck = m_9236_().m_6443_(Entity.class, m_20191_().m_82386_(point.f_82479_ - m_20185_(), point.f_82480_ - m_20186_(), point.f_82481_ - m_20189_()),
                    e -> e instanceof LivingEntity && m_5603_(e));
            if (!struck.isEmpty()) return new EntityHitResult(struck.get(0));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_())
                return new BlockHitResult(point, face(previous, pos), pos, false);
            previous = pos;
        }
        return null;
    }

    private static Direction face(BlockPos from, BlockPos into) {
        if (from.m_123342_() > into.m_123342_()) return Direction.UP;
        if (from.m_123342_() < into.m_123342_()) return Direction.DOWN;
        if (from.m_123341_() != into.m_123341_()) return from.m_123341_() < into.m_123341_() ? Direction.WEST : Direction.EAST;
        return from.m_123343_() < into.m_123343_() ? Direction.NORTH : Direction.SOUTH;
    }
}
