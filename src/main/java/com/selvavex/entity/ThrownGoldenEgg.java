/*
 * Thrown egg that, on impact on the server, builds a 4×4 pattern at the landing spot: twelve
 * egg-white blocks around a 2×2 centre of golden portal blocks. Each centre block is tagged with
 * its quadrant. Blocks are placed only where the target spot is air. After the blocks are placed,
 * it plays a sound, spawns two particle bursts, and removes itself.
 */
package com.selvavex.entity;

import com.selvavex.block.GoldenPortalBlock;
import com.selvavex.block.ModBlocks;
import com.selvavex.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownGoldenEgg extends ThrowableItemProjectile {

    public ThrownGoldenEgg(EntityType<? extends ThrownGoldenEgg> type, Level level) {
        super(type, level);
    }

    public ThrownGoldenEgg(Level level, LivingEntity shooter) {
        super(ModEntities.THROWN_GOLDEN_EGG.get(), shooter, level);
    }

    protected Item m_7881_() {
        return ModItems.GOLDEN_EGG.get();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            BlockPos portalBase;
            // A block hit builds on the neighbour beyond the struck face, so hitting the top of a
            // block at y=64 builds the layer at y=65.
            if (result.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) result;
                portalBase = blockHit.m_82425_().m_121945_(blockHit.m_82434_());
            } else {
                // A hit that is not on a block uses the projectile's own block position.
                portalBase = this.m_20183_();
            }

            // 4x4 egg white shell, 2x2 golden yolk in the centre
            for (int dx = -1; dx <= 2; dx++) {
                for (int dz = -1; dz <= 2; dz++) {
                    BlockPos pos = portalBase.m_7918_(dx, 0, dz);
                    // Spots that are not air are left as they are, so blocked terrain can leave
                    // gaps in the shell or in the portal.
                    if (!this.m_9236_().m_8055_(pos).m_60795_()) {
                        continue;
                    }
                    // Only offsets 0 and 1 on both axes form the centre. For example, dx=1 and
                    // dz=0 gives NE.
                    boolean isYolk = (dx == 0 || dx == 1) && (dz == 0 || dz == 1);
                    if (isYolk) {
                        GoldenPortalBlock.Quadrant q;
                        if      (dx == 0 && dz == 0) q = GoldenPortalBlock.Quadrant.NW;
                        else if (dx == 1 && dz == 0) q = GoldenPortalBlock.Quadrant.NE;
                        else if (dx == 0 && dz == 1) q = GoldenPortalBlock.Quadrant.SW;
                        else                          q = GoldenPortalBlock.Quadrant.SE;
                        // Flag 3 both updates neighbours and sends the change to clients.
                        this.m_9236_().m_7731_(pos,
                                ModBlocks.GOLDEN_PORTAL.get().m_49966_()
                                        .m_61124_(GoldenPortalBlock.QUADRANT, q),
                                3);
                    } else {
                        this.m_9236_().m_7731_(pos,
                                ModBlocks.EGG_WHITE.get().m_49966_(),
                                3);
                    }
                }
            }

            // The sound is centred on the portalBase block, which is the NW centre block, not the
            // middle of the 4×4 pattern.
            this.m_9236_().m_6263_(null,
                    portalBase.m_123341_() + 0.5, portalBase.m_123342_(), portalBase.m_123343_() + 0.5,
                    SoundEvents.f_11860_, SoundSource.BLOCKS, 1.5f, 0.5f);

            // Particles are spawned only through a ServerLevel.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Small puff of particles around the yolk on landing
                serverLevel.m_8767_(ParticleTypes.f_123747_,
                        portalBase.m_123341_() + 0.5, portalBase.m_123342_() + 0.5, portalBase.m_123343_() + 0.5,
                        6, 1.5, 0.5, 1.5, 0.0);
                // Big burst above the frame
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                        portalBase.m_123341_() + 0.5, portalBase.m_123342_() + 1.0, portalBase.m_123343_() + 0.5,
                        60, 1.5, 0.5, 1.5, 0.1);
            }
            // Removed after building, so one egg builds one pattern.
            this.m_146870_();
        }
    }
}
