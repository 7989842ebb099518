// Stand-in for Minecraft's SoundEvents: the two the rods play.
package net.minecraft.sounds;

public class SoundEvents {
	// entity.fishing_bobber.retrieve
	public static final SoundEvent f_11939_ = new SoundEvent();
	// entity.fishing_bobber.throw
	public static final SoundEvent f_11941_ = new SoundEvent();
}
