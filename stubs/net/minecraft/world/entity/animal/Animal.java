// Stand-in for Minecraft's Animal: love mode from food, breeding and the animal spawn rule.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Only grass below is checked here, while Minecraft also requires enough light and accepts
        // any block tagged for animal spawning.
        return level.m_8055_(pos.m_7495_()).m_60713_(Blocks.GRASS_BLOCK);
    }

    public boolean m_6898_(ItemStack stack) { return false; }
    public boolean m_27593_() { return inLove > 0; }
    public boolean m_5957_() { return inLove <= 0; }

    public void m_27595_(@Nullable Player player) {
        this.inLove = 600;
        if (player != null) this.loveCause = player.m_20148_();
    }

    public void m_27594_() { this.inLove = 0; }

    @Nullable
    public ServerPlayer m_27592_() {
        if (loveCause == null || m_20194_() == null) return null;
        return m_20194_().m_6846_().m_11259_(loveCause);
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Food does not speed up babies here as it does in Minecraft, and any non-zero age passes.
        if (!m_6898_(stack) || m_146764_() != 0 || !m_5957_()) return InteractionResult.PASS;
        if (!m_9236_().f_46443_) {
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            m_27595_(player);
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob baby = m_142606_(level, partner);
        if (baby == null) return;
        baby.m_6863_(true);
        baby.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
        ServerPlayer breeder = m_27592_() != null ? m_27592_() : partner.m_27592_();
        // Only the statistic is awarded here, while Minecraft also fires the bred-animals
        // advancement trigger.
        if (breeder != null) breeder.m_36220_(Stats.f_12937_);
        m_146762_(6000);
        partner.m_146762_(6000);
        m_27594_();
        partner.m_27594_();
        level.m_7967_(baby);
        if (level.m_46469_().m_46207_(GameRules.f_46135_))
            level.m_7967_(new ExperienceOrb(level, m_20185_(), m_20186_(), m_20189_(), f_19796_.m_188503_(7) + 1));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_146764_() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
        if (loveCause != null) tag.m_128362_("LoveCause", loveCause);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
        loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }
}
