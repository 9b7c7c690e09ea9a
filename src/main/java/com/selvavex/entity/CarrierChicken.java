/*
 * A Chicken subtype that adds no behaviour; its one constructor hands the entity type and level to
 * Chicken unchanged.
 */
package com.selvavex.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;

public class CarrierChicken extends Chicken {

    public CarrierChicken(EntityType<? extends CarrierChicken> entityType, Level level) {
        super(entityType, level);
    }
}
