// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19603_ = new MobEffect("effect.minecraft.jump_boost");
	public static final MobEffect f_19605_ = new MobEffect("effect.minecraft.regeneration");
	public static final MobEffect f_19608_ = new MobEffect("effect.minecraft.water_breathing");
	public static final MobEffect f_19621_ = new MobEffect("effect.minecraft.luck");
}
