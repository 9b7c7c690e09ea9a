// Stand-in for Minecraft's MobEffects: the effects this mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final MobEffect f_19596_ = register("speed");
    public static final MobEffect f_19597_ = register("slowness");
    public static final MobEffect f_19598_ = register("haste");
    public static final MobEffect f_19603_ = register("jump_boost");
    public static final MobEffect f_19607_ = register("fire_resistance");
    public static final MobEffect f_19608_ = register("water_breathing");
    public static final MobEffect f_19611_ = register("night_vision");
    public static final MobEffect f_19591_ = register("slow_falling");

    private MobEffects() {}

    /**
     * Each is a bare MobEffect here; Minecraft's carry a category and colour.
     */
    private static MobEffect register(String name) {
        return Registry.m_122965_(BuiltInRegistries.byKey(Registries.MOB_EFFECT), new ResourceLocation("minecraft", name), new MobEffect());
    }
}
