/*
 * Registers four entity types under the "selvavex" namespace: two chickens as CREATURE and two
 * thrown-egg projectiles as MISC. Each builder sets a size, a tracking range and a built id. The
 * projectiles also set an update interval. The thrown-egg constructors call .get() on these
 * entries, so eggs can only be created after registration has run.
 */
package com.selvavex.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * All entity types register under the "selvavex" namespace; each supplier runs at
     * registration, not at class load.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "selvavex");

    /**
     * A 0.4 × 0.7 hitbox with a tracking range of 10. The built id must match the "selvavex"
     * namespace plus the registered name.
     */
    public static final RegistryObject<EntityType<ColoredChicken>> COLORED_CHICKEN =
            ENTITY_TYPES.register("colored_chicken",
                    () -> EntityType.Builder.<ColoredChicken>m_20704_(ColoredChicken::new, MobCategory.CREATURE)
                            .m_20699_(0.4F, 0.7F)
                            .m_20702_(10)
                            .m_20712_("selvavex:colored_chicken"));

    /**
     * A 0.25 cube with a short tracking range of 4 and an update interval of 10.
     * ThrownColoredEgg's shooter constructor resolves this entry.
     */
    public static final RegistryObject<EntityType<ThrownColoredEgg>> THROWN_COLORED_EGG =
            ENTITY_TYPES.register("thrown_colored_egg",
                    () -> EntityType.Builder.<ThrownColoredEgg>m_20704_(ThrownColoredEgg::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("selvavex:thrown_colored_egg"));

    /**
     * The same size, range and interval as the colored egg. Golden egg projectiles created from a
     * shooter use this type.
     */
    public static final RegistryObject<EntityType<ThrownGoldenEgg>> THROWN_GOLDEN_EGG =
            ENTITY_TYPES.register("thrown_golden_egg",
                    () -> EntityType.Builder.<ThrownGoldenEgg>m_20704_(ThrownGoldenEgg::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("selvavex:thrown_golden_egg"));

    /**
     * The same 0.4 × 0.7 size as COLORED_CHICKEN, but with a wider tracking range of 16.
     */
    public static final RegistryObject<EntityType<FactionChicken>> FACTION_CHICKEN =
            ENTITY_TYPES.register("faction_chicken",
                    () -> EntityType.Builder.<FactionChicken>m_20704_(FactionChicken::new, MobCategory.CREATURE)
                            .m_20699_(0.4F, 0.7F)
                            .m_20702_(16)
                            .m_20712_("selvavex:faction_chicken"));
}
