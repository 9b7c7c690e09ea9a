// Stand-in for Minecraft's LivingEntity: health, effects, hands, attributes, jumping and travel with plain motion.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeDefaults;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final ItemStack[] handItems = { ItemStack.f_41583_, ItemStack.f_41583_ };
    private float health;
    private float speed;
    public boolean f_20899_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public float f_20883_;
    public float f_20885_;
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeDefaults = DefaultAttributes.m_22297_(type);
        this.health = m_21233_();
    }

    @Override protected void m_8097_() {}

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        if (!attributeDefaults.m_22258_(attribute)) return null;
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(attributeDefaults.m_22245_(a)));
    }

    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; }
    public void m_7910_(float speed) { this.speed = speed; }
    public void m_5618_(float yBodyRot) { this.f_20883_ = yBodyRot; }
    public void m_5616_(float yHeadRot) { this.f_20885_ = yHeadRot; }

    public ItemStack m_21120_(InteractionHand hand) { return handItems[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { handItems[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    /**
     * This stub always replaces any effect of the same kind and reports success. Minecraft merges
     * it with a running effect and can refuse one the entity is immune to.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    public boolean m_203441_(FluidState fluid) { return false; }

    @Override
    protected boolean standsOn(BlockPos pos) {
        FluidState fluid = m_9236_().m_6425_(pos);
        return super.standsOn(pos) || (!fluid.m_76178_() && m_203441_(fluid));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || dead || amount <= 0) return false;
        // Health drops by the full amount here, with no armour, invulnerability time or hurt
        // cooldown as in Minecraft.
        m_21153_(health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Jump Boost does not shorten the fall here, as it does in Minecraft.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    public void m_6667_(DamageSource source) {
        if (dead) return;
        dead = true;
        boolean byPlayer = source.m_7639_() instanceof Player;
        int looting = source.m_7639_() instanceof LivingEntity killer ? lootingOf(killer.m_21205_()) : 0;
        m_7472_(source, looting, byPlayer);
        // The entity is removed at once here, whereas Minecraft keeps a dying entity for a short
        // death animation first.
        m_146870_();
    }

    private static int lootingOf(ItemStack weapon) {
        CompoundTag tag = weapon.m_41783_();
        if (tag == null) return 0;
        return tag.m_128437_("Enchantments", 10).stream().map(CompoundTag.class::cast)
                .filter(e -> e.m_128461_("id").equals("minecraft:looting")).mapToInt(e -> e.m_128448_("lvl")).max().orElse(0);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    public void m_6135_() {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        double power = 0.42 + (jump == null ? 0 : 0.1 * (jump.m_19564_() + 1));
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, power, motion.f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        activeEffects.values().removeIf(effect -> !effect.tickDown());
        m_8107_();
    }

    public void m_8107_() {
        if (!m_9236_().f_46443_) m_6140_();
        if (f_20899_ && m_20096_()) m_6135_();
        Vec3 input = new Vec3(f_20900_, f_20901_, f_20902_);
        if (m_6688_() instanceof Player rider && m_6084_()) {
            Vec3 ridden = m_274312_(rider, input);
            m_274498_(rider, ridden);
            m_7910_(m_245547_(rider));
            m_7023_(ridden);
        } else {
            m_7023_(input);
        }
    }

    protected void m_6140_() {}

    protected Vec3 m_274312_(Player player, Vec3 travelVector) { return travelVector; }
    protected void m_274498_(Player player, Vec3 travelVector) {}
    protected float m_245547_(Player player) { return speed; }

    public void m_7023_(Vec3 input) {
        // Ground friction is fixed here, where Minecraft uses the friction of the block below.
        // Ground acceleration is taken as the speed unscaled.
        double friction = m_20096_() ? 0.546 : 0.91;
        double acceleration = m_20096_() ? speed : 0.02;
        double length = input.m_82553_();
        Vec3 motion = m_20184_();
        if (length > 1.0E-7) {
            Vec3 scaled = (length > 1 ? input.m_82490_(1 / length) : input).m_82490_(acceleration);
            double sin = Math.sin(Math.toRadians(m_146908_())), cos = Math.cos(Math.toRadians(m_146908_()));
            motion = motion.m_82520_(scaled.f_82479_ * cos - scaled.f_82481_ * sin, 0, scaled.f_82481_ * cos + scaled.f_82479_ * sin);
        }
        m_20256_(motion);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 after = m_20184_();
        double gravity = m_20068_() ? 0 : m_21023_(MobEffects.f_19591_) && after.f_82480_ <= 0 ? 0.01 : 0.08;
        m_20334_(after.f_82479_ * friction, (after.f_82480_ - gravity) * 0.98, after.f_82481_ * friction);
    }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
