// Stand-in for Minecraft's ParticleTypes: the two the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions f_123748_ = new ParticleOptions() {
	};
	public static final ParticleOptions f_123780_ = new ParticleOptions() {
	};
}
