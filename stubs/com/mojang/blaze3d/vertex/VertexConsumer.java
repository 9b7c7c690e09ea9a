// Stand-in for blaze3d's VertexConsumer: instead of vertices it records each drawn quad (a model part's name or an item stack) with its pose and colour.
package com.mojang.blaze3d.vertex;

import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.resources.ResourceLocation;

public class VertexConsumer {
    public record Quad(ResourceLocation texture, Object what, Matrix4f pose, int light, int overlay, float r, float g, float b, float a) {}

    private final ResourceLocation texture;
    private final List<Quad> out;

    public VertexConsumer(ResourceLocation texture, List<Quad> out) {
        this.texture = texture;
        this.out = out;
    }

    public void quad(Object what, PoseStack poseStack, int light, int overlay, float r, float g, float b, float a) {
        out.add(new Quad(texture, what, new Matrix4f(poseStack.m_85850_().pose()), light, overlay, r, g, b, a));
    }
}
