// Stand-in for Minecraft's chicken model: head, body and wings; the wings take their angle from ageInTicks and the head follows the look.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class ChickenModel<T extends Entity> extends EntityModel<T> {
    /**
     * No bill, wattle or legs here, unlike the real model, so limbSwing and limbSwingAmount go
     * unused.
     */
    public final ModelPart head, body, rightWing, leftWing;

    public ChickenModel(ModelPart root) {
        head = root.getChild("head");
        body = root.getChild("body");
        rightWing = root.getChild("right_wing");
        leftWing = root.getChild("left_wing");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.xRot = (float) Math.toRadians(headPitch);
        head.yRot = (float) Math.toRadians(netHeadYaw);
        rightWing.zRot = ageInTicks;
        leftWing.zRot = -ageInTicks;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : new ModelPart[] {head, body, rightWing, leftWing})
            part.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
