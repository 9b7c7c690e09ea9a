// Stand-in for Minecraft's Chicken: lays an egg when its timer runs out, loves seeds, breeds into a chick.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public int f_28231_;

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
        this.f_28231_ = f_19796_.m_188503_(6000) + 6000;
    }

    public static AttributeSupplier.Builder m_28263_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 4.0).m_22268_(Attributes.f_22279_, 0.25);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(2, new BreedGoal(this));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        // Lacks Minecraft's panic, tempt and follow-parent goals.
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    /**
     * Only wheat seeds count as food here, where Minecraft's chicken also takes melon, pumpkin and
     * beetroot seeds.
     */
    @Override public boolean m_6898_(ItemStack stack) { return stack.m_150930_(Items.WHEAT_SEEDS); }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Chicken jockeys lay eggs here too, and no sound plays, unlike Minecraft.
        if (!m_9236_().f_46443_ && m_6084_() && !m_6162_() && --f_28231_ <= 0) {
            m_19983_(new ItemStack(Items.EGG));
            f_28231_ = f_19796_.m_188503_(6000) + 6000;
        }
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { return EntityType.CHICKEN.m_20615_(level); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("EggLayTime", f_28231_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("EggLayTime")) f_28231_ = tag.m_128451_("EggLayTime");
    }
}
