/*
 * A Chicken subclass with no added behaviour; its constructor just forwards type and level.
 */
package com.selvavex.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;

public class GiantChicken extends Chicken {

    public GiantChicken(EntityType<? extends GiantChicken> entityType, Level level) {
        super(entityType, level);
    }
}
