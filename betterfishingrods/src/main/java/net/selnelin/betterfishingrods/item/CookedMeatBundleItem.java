/*
 * Defines a food item whose settings are all fixed in the constructor's Item.Properties chain,
 * passing 64 to m_41487_, and 18 to m_38760_ and 1f to m_38758_ of a FoodProperties builder.
 */
package net.selnelin.betterfishingrods.item;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CookedMeatBundleItem extends Item {
	public CookedMeatBundleItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS)
				.m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder().m_38760_(18)
						.m_38758_(1f).m_38767_()));
		setRegistryName("cooked_meat_bundle");
	}
}
