// Stand-in for Minecraft's SoundEvents: the sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11860_ = SoundEvent.m_262824_(new ResourceLocation("f_11860_"));
    public static final SoundEvent f_12496_ = SoundEvent.m_262824_(new ResourceLocation("f_12496_"));

    private SoundEvents() {}
}
