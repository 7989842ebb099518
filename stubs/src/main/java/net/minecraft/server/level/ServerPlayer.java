// Stand-in for Minecraft's ServerPlayer: a player on a server level, who keeps statistics.
package net.minecraft.server.level;

import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final StatsCounter stats = new StatsCounter();

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	@Override
	public void m_36246_(Stat<?> stat) {
		stats.increment(stat, 1);
	}

	public StatsCounter getStats() {
		return stats;
	}
}
