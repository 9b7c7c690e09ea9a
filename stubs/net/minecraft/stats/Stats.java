// Stand-in for Minecraft's Stats.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>();
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    /**
     * Unregistered here; Minecraft registers it.
     */
    public static final ResourceLocation f_12937_ = new ResourceLocation("animals_bred");

    private Stats() {}
}
