/*
 * Draws a colour-tinted chicken using the game's chicken texture and model geometry. On each draw
 * the renderer reads the entity's ChickenColor and stores its r, g, b on its one shared
 * ColorableChickenModel. The model multiplies those factors into the colour it passes on for every
 * part it draws. Because the tint lives on the model and not on the entity, it has to be set again
 * on every draw before the superclass draw runs.
 */
package com.selvavex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.ColoredChicken;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Animal;

public class ColoredChickenRenderer extends MobRenderer<ColoredChicken, ColoredChickenRenderer.ColorableChickenModel<ColoredChicken>> {

    private static final ResourceLocation CHICKEN_TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/chicken.png");

    public ColoredChickenRenderer(EntityRendererProvider.Context context) {
        // 0.3f is the shadow radius given to MobRenderer, and the single model built here is
        // reused for every chicken this renderer draws.
        super(context, new ColorableChickenModel<>(context.m_174023_(ModelLayers.f_171277_)), 0.3f);
    }

    @Override
    public ResourceLocation m_5478_(ColoredChicken entity) { return CHICKEN_TEXTURE; }

    @Override
    public void m_7392_(ColoredChicken entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ChickenColor color = entity.getChickenColor();
        // Передаём оттенок в модель
        this.m_7200_().setTint(color.r, color.g, color.b);
        // Must come after setTint, because the superclass draw uses whatever tint the shared model
        // holds, so this order decides which chicken's colour appears.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** Модель курицы, умноженная на цвет. */
    public static class ColorableChickenModel<T extends Animal>
            extends ChickenModel<T> {

        /**
         * Starting at 1 means a model whose tint was never set draws with the incoming colour
         * unchanged.
         */
        private float r = 1f, g = 1f, b = 1f;

        public ColorableChickenModel(ModelPart root) { super(root); }

        public void setTint(float r, float g, float b) {
            this.r = r; this.g = g; this.b = b;
        }

        @Override
        public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                                   int packedLight, int packedOverlay,
                                   float red, float green, float blue, float alpha) {
            // Each channel is scaled rather than replaced: an incoming red of 1.0 with a tint r of
            // 0.5 gives 0.5, and alpha passes through untouched.
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay,
                    red * r, green * g, blue * b, alpha);
        }
    }
}
