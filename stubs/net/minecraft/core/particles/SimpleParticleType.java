// Stand-in for Minecraft's SimpleParticleType: particles are not drawn here.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
