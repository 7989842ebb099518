// Stand-in for Minecraft's LevelAccessor, with the members the mod calls on it.
package net.minecraft.world.level;

public interface LevelAccessor {
	boolean m_5776_();
}
