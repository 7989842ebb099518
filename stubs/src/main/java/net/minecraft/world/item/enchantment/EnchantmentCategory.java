// Stand-in for Minecraft's EnchantmentCategory: the kind of item an enchantment may go on.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
	FISHING_ROD;

	public boolean canEnchant(Item item) {
		return item instanceof FishingRodItem;
	}
}
