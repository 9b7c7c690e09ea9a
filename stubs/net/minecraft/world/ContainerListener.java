// Stand-in for Minecraft's ContainerListener.
package net.minecraft.world;

@FunctionalInterface
public interface ContainerListener {
    void m_5757_(Container container);
}
