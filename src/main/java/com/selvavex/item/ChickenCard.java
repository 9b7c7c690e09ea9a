/*
 * Item type that only hands its properties to Item and adds no behaviour of its own.
 */
package com.selvavex.item;

import net.minecraft.world.item.Item;

public class ChickenCard extends Item {
    public ChickenCard(Properties props) { super(props); }
}
