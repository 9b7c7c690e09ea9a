// Stand-in for blaze3d's PoseStack: a stack of joml transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Holds only the position matrix, unlike Minecraft's Pose, which also carries a normal matrix.
     */
    public record Pose(Matrix4f pose) {}

    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }

    public void m_85837_(double x, double y, double z) { m_85850_().pose().translate((float) x, (float) y, (float) z); }
    public void m_85841_(float x, float y, float z) { m_85850_().pose().scale(x, y, z); }
    public void m_252781_(Quaternionf rotation) { m_85850_().pose().rotate(rotation); }
    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().pose()))); }
    public void m_85849_() { poses.removeLast(); }
    public Pose m_85850_() { return poses.getLast(); }
}
