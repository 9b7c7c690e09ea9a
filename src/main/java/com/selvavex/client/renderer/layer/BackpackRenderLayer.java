/*
 * Draws one item on a faction chicken's back as an extra render layer. On each frame it reads the
 * chicken's two inventory slots. It picks the fixed BACKPACK_PROXY item when slot 1 holds
 * something, and otherwise slot 0's item. The item is drawn through the item renderer inside its
 * own pushed pose.
 */
package com.selvavex.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.selvavex.client.renderer.FactionChickenRenderer;
import com.selvavex.entity.FactionChicken;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class BackpackRenderLayer extends RenderLayer<FactionChicken, FactionChickenRenderer.FactionChickenModel> {

    /**
     * A single stack shared by every chicken, which is only handed to the item renderer and never
     * changed here.
     */
    private static final ItemStack BACKPACK_PROXY = new ItemStack(Items.f_42311_);

    public BackpackRenderLayer(RenderLayerParent<FactionChicken, FactionChickenRenderer.FactionChickenModel> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       FactionChicken entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        ItemStack slot0 = entity.getInventorySlot0();
        ItemStack slot1 = entity.getInventorySlot1();

        ItemStack toRender;
        if (!slot1.m_41619_()) {
            // Backpack present (slot 1 occupied) — render backpack proxy
            toRender = BACKPACK_PROXY;
        } else if (!slot0.m_41619_()) {
            // No slot 1 but slot 0 has an item
            toRender = slot0;
        } else {
            // When both slots are empty nothing is drawn and no pose is pushed, so no matching pop
            // is needed.
            return;
        }

        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 0.75, 0.05);
        // The order matters: the 0.75 lift and 0.05 shift happen before the 180-degree turn about
        // Axis.f_252436_ and the scale, so the scale does not shrink those offsets.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
        // Backpack proxy needs a larger scale to fill the back area; a single item is smaller
        float scale = slot1.m_41619_() ? 0.42f : 0.47f;
        poseStack.m_85841_(scale, scale, scale);
        Minecraft.m_91087_().m_91291_().m_269128_(
                toRender,
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.f_118083_,
                poseStack,
                bufferSource,
                entity.m_9236_(),
                entity.m_19879_()
        );
        // Popping here restores the pose pushed above, so the item's offsets, turn and scale do
        // not carry over into later drawing.
        poseStack.m_85849_();
    }
}
