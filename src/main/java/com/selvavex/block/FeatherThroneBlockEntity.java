/*
 * Turns the feather throne into the Golden Portal block once a silver, a ruby and a platinum
 * coloured egg lie as dropped items near it. The static serverTick does all the work: on every
 * scan tick it collects the nearby egg item entities, keeps the first one of each needed colour,
 * and returns if any colour is missing. Otherwise it takes one egg from each through consumeOne,
 * replaces the block, and plays a sound and particles. No state is kept between ticks, so each
 * scan starts fresh.
 */
package com.selvavex.block;

import com.selvavex.entity.ChickenColor;
import com.selvavex.item.ColoredEgg;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FeatherThroneBlockEntity extends BlockEntity {

    private static final int SCAN_INTERVAL = 20; // ticks between checks (1 second)

    public FeatherThroneBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FEATHER_THRONE.get(), pos, state);
    }

    // --- Tick ---

    public static void serverTick(Level level, BlockPos pos, BlockState state,
                                   FeatherThroneBlockEntity be) {
        // The scan only runs when the level's tick counter is a multiple of 20, for example at
        // ticks 40 and 60. Every other tick returns at once.
        if (level.m_46467_() % SCAN_INTERVAL != 0) return;

        // Scan for ColoredEgg items within 2 blocks of the throne
        AABB scanBox = new AABB(pos).m_82400_(2.0);
        // The block's unit box is grown by 2 on every side, giving a 5×5×5 region centred on the
        // throne. The filter keeps only item entities whose stack holds a ColoredEgg.
        List<ItemEntity> eggs = level.m_6443_(
                ItemEntity.class, scanBox,
                e -> e.m_32055_().m_41720_() instanceof ColoredEgg
        );

        // Need at least one of each: SILVER, RUBY, PLATINUM
        ItemEntity silver = null, ruby = null, platinum = null;
        // Only the first entity of each colour is kept. A stack of several eggs still counts as
        // one, and a single stack can fill only one colour.
        for (ItemEntity e : eggs) {
            ChickenColor c = ColoredEgg.getColor(e.m_32055_());
            if (c == ChickenColor.SILVER   && silver   == null) silver   = e;
            if (c == ChickenColor.RUBY     && ruby     == null) ruby     = e;
            if (c == ChickenColor.PLATINUM && platinum == null) platinum = e;
        }
        // If any of the three colours is absent, nothing is consumed and the throne stays.
        if (silver == null || ruby == null || platinum == null) return;

        // Consume one of each
        consumeOne(silver);
        consumeOne(ruby);
        consumeOne(platinum);

        // Replace the throne with the Golden Portal block
        level.m_7731_(pos, ModBlocks.GOLDEN_PORTAL.get().m_49966_(), 3);

        // Play a sound and a burst of particles
        level.m_5594_(null, pos, SoundEvents.f_11860_, SoundSource.BLOCKS, 1.5f, 1.0f);
        // Particles can only be sent from a ServerLevel, so they are skipped on any other level
        // type. The sound above plays either way.
        if (level instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123747_, pos.m_123341_()+0.5, pos.m_123342_()+0.5, pos.m_123343_()+0.5, 5, 0.3, 0.3, 0.3, 0.0);
            sl.m_8767_(ParticleTypes.f_123810_, pos.m_123341_()+0.5, pos.m_123342_()+1.0, pos.m_123343_()+0.5, 40, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Takes one egg from the entity's stack. When that empties the stack, the item entity itself
     * is discarded so that no empty item stays in the world.
     */
    private static void consumeOne(ItemEntity entity) {
        entity.m_32055_().m_41774_(1);
        if (entity.m_32055_().m_41619_()) entity.m_146870_();
    }
}
