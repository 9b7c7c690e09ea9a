// Stand-in for Minecraft's SoundType: a block's sound set, sounds do nothing here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_56742_ = new SoundType();
    public static final SoundType f_56744_ = new SoundType();
}
