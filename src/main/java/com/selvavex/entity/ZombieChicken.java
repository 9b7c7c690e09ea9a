/*
 * A Monster subclass, not a Chicken, that adds nothing beyond forwarding its type and level.
 */
package com.selvavex.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ZombieChicken extends Monster {

    public ZombieChicken(EntityType<? extends ZombieChicken> entityType, Level level) {
        super(entityType, level);
    }
}
