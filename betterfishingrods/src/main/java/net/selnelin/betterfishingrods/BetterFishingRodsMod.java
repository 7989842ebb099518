package net.selnelin.betterfishingrods;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.minecraftforge.fml.common.Mod;

@Mod("better_fishing_rods")
public class BetterFishingRodsMod {
	/**
	 * Runs once per construction; loading the tab is its only step.
	 */
	public BetterFishingRodsMod() {
		// The tab must exist before BetterFishingRodsModItems makes the items that sit in it.
		BetterFishingRodsModTabs.load();
	}
}
