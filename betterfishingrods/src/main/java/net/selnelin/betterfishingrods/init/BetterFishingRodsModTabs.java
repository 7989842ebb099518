/*
 * Creates the mod's creative tab on demand; until load is called the field is null.
 */
package net.selnelin.betterfishingrods.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BetterFishingRodsModTabs {
	public static CreativeModeTab TAB_BETTER_FISHING_RODS;

	public static void load() {
		TAB_BETTER_FISHING_RODS = new CreativeModeTab("tabbetter_fishing_rods") {
			@Override
			public ItemStack m_6976_() {
				// Builds a new stack on each call from the item field, so the icon follows
				// whatever instance BetterFishingRodsModItems holds.
				return new ItemStack(BetterFishingRodsModItems.LUCKY_GOLDEN_FISHING_ROD);
			}

			@OnlyIn(Dist.CLIENT)
			@Override
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
