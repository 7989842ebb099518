// Stand-in for Minecraft's GameEvent: the two the rods emit.
package net.minecraft.world.level.gameevent;

public class GameEvent {
	public static final GameEvent f_157813_ = new GameEvent("fishing_rod_cast");
	public static final GameEvent f_157814_ = new GameEvent("fishing_rod_reel_in");

	private final String name;

	public GameEvent(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
