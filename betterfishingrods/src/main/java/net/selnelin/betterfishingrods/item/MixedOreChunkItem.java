/*
 * Defines mixed_ore_chunk, a plain item with no behaviour beyond its properties and a fixed
 * m_8105_ result.
 */
package net.selnelin.betterfishingrods.item;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class MixedOreChunkItem extends Item {
	public MixedOreChunkItem() {
		super(new Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41487_(64)
				.m_41497_(Rarity.COMMON));
		setRegistryName("mixed_ore_chunk");
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		// Zero for every stack; the argument is ignored.
		return 0;
	}
}
