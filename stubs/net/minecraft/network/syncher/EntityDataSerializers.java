// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

/**
 * These only copy; Minecraft's also read and write packets.
 */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>(v -> v);
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>(v -> v);
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>(ItemStack::m_41777_);
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>(v -> v);

    private EntityDataSerializers() {}
}
