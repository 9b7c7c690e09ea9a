/*
 * Central item table for the selvavex namespace. Each field registers a name with a supplier on
 * the ITEMS DeferredRegister, and the item is constructed only when that supplier runs during
 * registration. Because of this, calling get() on these RegistryObject fields before registration
 * has happened will fail. ColoredFeather.create and MysteryChest.buildRewards look items up
 * through these fields.
 */
package com.selvavex.item;

import com.selvavex.entity.FactionChicken;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * The entries below exist only once ITEMS is attached to an event bus and the item registry
     * event has fired.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "selvavex");

    /**
     * Eggs get m_41487_(16), while shells, backpack, guide and mount eggs get m_41487_(1). Cards
     * and the chest receive plain properties because their own constructors apply m_41487_(1).
     */
    public static final RegistryObject<Item> COLORED_EGG = ITEMS.register("colored_egg",
            () -> new ColoredEgg(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> COLORED_FEATHER = ITEMS.register("colored_feather",
            () -> new ColoredFeather(new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_EGG = ITEMS.register("golden_egg",
            () -> new GoldenEgg(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> LIGHT_SHELL = ITEMS.register("light_shell",
            () -> new EggShellMount(EggShellMount.Variant.LIGHT, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> DARK_SHELL = ITEMS.register("dark_shell",
            () -> new EggShellMount(EggShellMount.Variant.DARK, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FEATHER_BACKPACK = ITEMS.register("feather_backpack",
            () -> new FeatherBackpack(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CHICKEN_GUIDE = ITEMS.register("chicken_guide",
            () -> new ChickenGuide(new Item.Properties().m_41487_(1)));

    // Effect cards
    public static final RegistryObject<Item> GLIDE_CARD = ITEMS.register("glide_card",
            () -> new EffectCard(MobEffects.f_19591_, 3600, 0, "Card of Gliding", new Item.Properties()));

    /**
     * All seven cards last 3600 ticks. The amplifier is zero-based, so 4 here means level five,
     * and the 1 on swiftness and haste means level two.
     */
    public static final RegistryObject<Item> JUMP_CARD = ITEMS.register("jump_card",
            () -> new EffectCard(MobEffects.f_19603_, 3600, 4, "Card of Leaping", new Item.Properties()));

    public static final RegistryObject<Item> FIRE_CARD = ITEMS.register("fire_card",
            () -> new EffectCard(MobEffects.f_19607_, 3600, 0, "Card of Fire Resistance", new Item.Properties()));

    public static final RegistryObject<Item> NIGHT_CARD = ITEMS.register("night_card",
            () -> new EffectCard(MobEffects.f_19611_, 3600, 0, "Card of Night Vision", new Item.Properties()));

    public static final RegistryObject<Item> WATER_CARD = ITEMS.register("water_card",
            () -> new EffectCard(MobEffects.f_19608_, 3600, 0, "Card of Water Breathing", new Item.Properties()));

    public static final RegistryObject<Item> SPEED_CARD = ITEMS.register("speed_card",
            () -> new EffectCard(MobEffects.f_19596_, 3600, 1, "Card of Swiftness", new Item.Properties()));

    public static final RegistryObject<Item> HASTE_CARD = ITEMS.register("haste_card",
            () -> new EffectCard(MobEffects.f_19598_, 3600, 1, "Card of Haste", new Item.Properties()));

    // Mystery Chest
    public static final RegistryObject<Item> MYSTERY_CHEST = ITEMS.register("mystery_chest",
            () -> new MysteryChest(new Item.Properties()));

    // Mount spawn eggs — right-click to summon Faction Chicken as a riding mount
    public static final RegistryObject<Item> LIGHT_MOUNT_EGG = ITEMS.register("light_mount_egg",
            () -> new MountEggItem(FactionChicken.Faction.LIGHT,
                    new Item.Properties().m_41487_(1)));

    /**
     * The two mount eggs differ only in their FactionChicken.Faction value, which MountEggItem
     * copies onto the spawned chicken. This is the nested FactionChicken.Faction type, not the
     * ChickenFaction enum in the faction package.
     */
    public static final RegistryObject<Item> DARK_MOUNT_EGG = ITEMS.register("dark_mount_egg",
            () -> new MountEggItem(FactionChicken.Faction.DARK,
                    new Item.Properties().m_41487_(1)));
}
