// Stand-in for Minecraft's ModelPart: a named part with rotations and named children; drawing it records one quad.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    public float xRot, yRot, zRot;
    private final String name;
    private final Map<String, ModelPart> children = new HashMap<>();

    public ModelPart(String name) { this.name = name; }

    /**
     * Unknown names create a new empty part here; the real ModelPart throws.
     */
    public ModelPart getChild(String name) { return children.computeIfAbsent(name, ModelPart::new); }

    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        poseStack.m_85836_();
        poseStack.m_85850_().pose().rotateZYX(zRot, yRot, xRot);
        buffer.quad(name, poseStack, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }
}
