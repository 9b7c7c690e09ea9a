// Stand-in for Minecraft's Player: inventory, abilities, stats, open menu, dropping stacks and the player tick events.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final StatsCounter stats = new StatsCounter();
    /**
     * Starts null in this stub, where Minecraft's player always has a menu, its own inventory menu
     * when nothing else is open.
     */
    @Nullable public AbstractContainerMenu f_36096_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        m_20084_(gameProfile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.1);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public StatsCounter m_8951_() { return stats; }
    public boolean m_7578_() { return false; }
    public boolean m_36341_() { return m_6144_(); }

    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    public void m_36246_(Stat<?> stat) { stats.m_13023_(stat, 1); }
    public void m_36220_(ResourceLocation stat) { m_36246_(Stats.CUSTOM.m_12902_(stat)); }

    public InteractionResult m_36157_(Entity target, InteractionHand hand) { return target.m_6096_(this, hand); }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.m_41619_()) return null;
        // Spawns at a fixed 1.32 above the feet, not at eye height less 0.3 as in Minecraft.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
        item.m_32010_(40);
        item.setThrower(m_20148_());
        double sin = Math.sin(Math.toRadians(m_146908_())), cos = Math.cos(Math.toRadians(m_146908_()));
        // An aimed throw ignores pitch and adds no spread, unlike Minecraft, which throws toward
        // where the player looks.
        item.m_20256_(throwRandomly ? new Vec3(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1) : new Vec3(-sin * 0.3, 0.1, cos * 0.3));
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        // Leaves null rather than the player's inventory menu.
        f_36096_ = null;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
