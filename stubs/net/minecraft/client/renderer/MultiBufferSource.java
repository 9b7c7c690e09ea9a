// Stand-in for Minecraft's MultiBufferSource: hands out a buffer per texture; all of them record into one list, in draw order.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

public class MultiBufferSource {
    public final List<VertexConsumer.Quad> drawn = new ArrayList<>();

    public VertexConsumer getBuffer(ResourceLocation texture) { return new VertexConsumer(texture, drawn); }
}
