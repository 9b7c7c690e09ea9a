// Stand-in for Minecraft's ParticleTypes: the particles this mod sends.
package net.minecraft.core.particles;

/**
 * None of these is registered here, unlike the real types.
 */
public final class ParticleTypes {
    public static final SimpleParticleType f_123747_ = new SimpleParticleType();
    public static final SimpleParticleType f_123750_ = new SimpleParticleType();
    public static final SimpleParticleType f_123780_ = new SimpleParticleType();
    public static final SimpleParticleType f_123810_ = new SimpleParticleType();
    public static final SimpleParticleType f_123813_ = new SimpleParticleType();
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType();

    private ParticleTypes() {}
}
