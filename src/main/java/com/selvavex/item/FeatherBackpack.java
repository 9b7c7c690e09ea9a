/*
 * Item type that only hands its properties to Item and adds no behaviour of its own.
 */
package com.selvavex.item;

import net.minecraft.world.item.Item;

public class FeatherBackpack extends Item {
    public FeatherBackpack(Properties props) { super(props); }
}
