/*
 * A thrown egg that carries its item stack so that, on impact, the server can read the egg's color
 * back from that stack. It then spawns a baby ColoredChicken of that color at the impact point,
 * and the projectile removes itself.
 */
package com.selvavex.entity;

import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownColoredEgg extends ThrowableItemProjectile {

    public ThrownColoredEgg(EntityType<? extends ThrownColoredEgg> type, Level level) {
        super(type, level);
    }

    /**
     * The stack is stored on the projectile so the impact handler can recover its color later.
     */
    public ThrownColoredEgg(Level level, LivingEntity shooter, ItemStack eggStack) {
        super(ModEntities.THROWN_COLORED_EGG.get(), shooter, level);
        this.m_37446_(eggStack);
    }

    /**
     * The item used when no stack has been set.
     */
    protected Item m_7881_() {
        return ModItems.COLORED_EGG.get();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            // The color comes from the carried stack, not from the projectile type.
            ChickenColor color = ColoredEgg.getColor(this.m_7846_());
            ColoredChicken chick = ModEntities.COLORED_CHICKEN.get().m_20615_(this.m_9236_());
            if (chick != null) {
                chick.setChickenColor(color);
                // The spawned chicken is marked as a baby.
                chick.m_6863_(true);
                chick.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
                this.m_9236_().m_7967_(chick);
            }
            // Discarded even if creating the chick failed, so one egg never spawns more than once.
            this.m_146870_();
        }
    }
}
