// Stand-in for Minecraft's ItemRenderer: draws an item as its two sprite layers, each tinted through ItemColors.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final ResourceLocation ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    private final ItemColors colors;

    public ItemRenderer(ItemColors colors) { this.colors = colors; }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
                          MultiBufferSource bufferSource, Level level, int seed) {
        if (stack.m_41619_()) return;
        VertexConsumer buffer = bufferSource.getBuffer(ATLAS);
        // Always two quads, for tint indices 0 and 1; the real renderer tints only baked quads
        // that carry a tint index.
        for (int layer = 0; layer < 2; layer++) {
            int c = colors.getColor(stack, layer);
            if (c == -1) c = 0xFFFFFF;
            buffer.quad(stack, poseStack, packedLight, packedOverlay, (c >> 16 & 255) / 255F, (c >> 8 & 255) / 255F, (c & 255) / 255F, 1);
        }
    }
}
