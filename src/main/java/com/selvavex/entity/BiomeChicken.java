/*
 * A Chicken subtype with no behaviour of its own; it only passes its type and level to Chicken.
 */
package com.selvavex.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;

public class BiomeChicken extends Chicken {

    public BiomeChicken(EntityType<? extends BiomeChicken> entityType, Level level) {
        super(entityType, level);
    }
}
