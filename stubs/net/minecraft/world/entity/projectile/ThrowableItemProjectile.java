// Stand-in for Minecraft's ThrowableItemProjectile: a thrown projectile that carries and shows an item.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.m_135353_(ThrowableItemProjectile.class, EntityDataSerializers.f_135033_);

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    protected abstract Item m_7881_();

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM_STACK, ItemStack.f_41583_); }

    public void m_37446_(ItemStack stack) {
        ItemStack one = stack.m_41777_();
        one.m_41764_(1);
        f_19804_.m_135381_(DATA_ITEM_STACK, one);
    }

    public ItemStack m_7846_() {
        ItemStack stack = f_19804_.m_135370_(DATA_ITEM_STACK);
        return stack.m_41619_() ? new ItemStack(m_7881_()) : stack;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Writes the Item tag even when no stack is set, where Minecraft skips it.
        tag.m_128365_("Item", f_19804_.m_135370_(DATA_ITEM_STACK).m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_19804_.m_135381_(DATA_ITEM_STACK, ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
