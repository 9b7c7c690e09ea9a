// Stand-in for Minecraft's LivingEntityRenderer: turns to the body's yaw, scales, poses the model, draws it in white, then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override
    public M m_7200_() { return model; }

    // Limbs stand still here: the stand-in keeps no walk animation.
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Angles are read without the previous-tick interpolation by partialTick that the real
        // renderer does.
        float headYaw = entity.f_20885_ - entity.f_20883_, headPitch = entity.m_146909_(), age = entity.f_19797_ + partialTick;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entity.f_20883_));
        m_7546_(entity, poseStack, partialTick);
        model.m_6973_(entity, 0, 0, age, headYaw, headPitch);
        // The overlay is always the no-tint value here; the real renderer picks a hurt or death
        // tint.
        model.m_7695_(poseStack, bufferSource.getBuffer(m_5478_(entity)), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers)
            layer.m_6494_(poseStack, bufferSource, packedLight, entity, 0, 0, partialTick, age, headYaw, headPitch);
        poseStack.m_85849_();
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}
}
