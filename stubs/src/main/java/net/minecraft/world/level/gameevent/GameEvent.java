// Stand-in for Minecraft's GameEvent: the two the rods emit, which nothing in the stand-in listens to.
package net.minecraft.world.level.gameevent;

public class GameEvent {
	// fishing_rod_cast
	public static final GameEvent f_157813_ = new GameEvent();
	// fishing_rod_reel_in
	public static final GameEvent f_157814_ = new GameEvent();
}
