/*
 * Plain item registered as lucky_pad_fragment in TAB_BETTER_FISHING_RODS; beyond the base Item it
 * only returns a fixed 0 from m_8105_ and appends one tooltip line.
 */
package net.selnelin.betterfishingrods.item;

import java.util.List;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class LuckyPadFragmentItem extends Item {
	public LuckyPadFragmentItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41487_(64).m_41497_(Rarity.COMMON));
		setRegistryName("lucky_pad_fragment");
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 0;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// Display text only; no combining of four fragments happens in this class.
		list.add(new TextComponent("\u00A72Combine 4 to get a Lucky Pad"));
	}
}
