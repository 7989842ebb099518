// Stand-in for Minecraft's StatsCounter: a count per statistic.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsCounter {
	private final Map<Stat<?>, Integer> counts = new HashMap<>();

	public void increment(Stat<?> stat, int amount) {
		counts.merge(stat, amount, Integer::sum);
	}

	public int getValue(Stat<?> stat) {
		return counts.getOrDefault(stat, 0);
	}
}
