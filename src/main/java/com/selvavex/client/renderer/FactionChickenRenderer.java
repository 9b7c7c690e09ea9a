/*
 * Draws faction chickens with the same tint mechanism as ColoredChickenRenderer, and adds pose
 * changes for sitting or m_20160_ entities, a per-entity scale and a backpack layer. Each draw
 * sets the tint, lowers the pose when the chicken sits, then hands off to the superclass draw.
 */
package com.selvavex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.selvavex.client.renderer.layer.BackpackRenderLayer;
import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.FactionChicken;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FactionChickenRenderer extends MobRenderer<FactionChicken, FactionChickenRenderer.FactionChickenModel> {

    private static final ResourceLocation CHICKEN_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/chicken.png");

    // ── Model ─────────────────────────────────────────────────────────────────

    public static class FactionChickenModel extends ColoredChickenRenderer.ColorableChickenModel<FactionChicken> {
        public FactionChickenModel(ModelPart root) { super(root); }

        @Override
        public void m_6973_(FactionChicken entity, float limbSwing, float limbSwingAmount,
                              float ageInTicks, float netHeadYaw, float headPitch) {
            // Disable wing-flap animation while mounted or sitting
            float wingAge = (entity.m_20160_() || entity.isSitting()) ? 0.0f : ageInTicks;
            // Only ageInTicks is frozen at 0, while limb swing and head angles still pass through
            // unchanged, so the legs and head keep moving.
            super.m_6973_(entity, limbSwing, limbSwingAmount, wingAge, netHeadYaw, headPitch);
        }
    }

    // ── Renderer ──────────────────────────────────────────────────────────────

    public FactionChickenRenderer(EntityRendererProvider.Context context) {
        super(context, new FactionChickenModel(context.m_174023_(ModelLayers.f_171277_)), 0.3f);
        // The layer is added once per renderer and takes this renderer as its parent, which gives
        // it the FactionChickenModel type.
        this.m_115326_(new BackpackRenderLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(FactionChicken entity) { return CHICKEN_TEXTURE; }

    @Override
    public void m_7392_(FactionChicken entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ChickenColor color = entity.getChickenColor();
        // Set before the superclass draw for the same reason as in ColoredChickenRenderer, since
        // the one model instance keeps the last tint it was given.
        this.m_7200_().setTint(color.r, color.g, color.b);

        // Lower the chicken a bit while sitting so it looks properly seated
        if (entity.isSitting()) poseStack.m_85837_(0.0, -0.35, 0.0);

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    protected void m_7546_(FactionChicken entity, PoseStack poseStack, float partialTick) {
        float scale = entity.getEntityScale();
        // Applies a uniform scale taken from the entity, where 1 keeps the normal size and 0.5
        // halves every axis. The superclass hook is not called, so this is the only scaling
        // applied here.
        poseStack.m_85841_(scale, scale, scale);
    }
}
