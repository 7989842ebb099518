// Stand-in for Minecraft's EnchantmentCategory: the kind of item an enchantment may go on.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory {
	FISHING_ROD
}
