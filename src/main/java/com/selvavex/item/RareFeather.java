/*
 * Item type that only hands its properties to Item and adds no behaviour of its own.
 */
package com.selvavex.item;

import net.minecraft.world.item.Item;

public class RareFeather extends Item {
    public RareFeather(Properties props) { super(props); }
}
