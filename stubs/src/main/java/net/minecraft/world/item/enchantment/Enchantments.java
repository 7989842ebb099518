// Stand-in for Minecraft's Enchantments: Luck of the Sea and Lure, up to level III as in the game.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
	public static final Enchantment f_44953_ = register("minecraft:luck_of_the_sea");
	public static final Enchantment f_44954_ = register("minecraft:lure");

	private static Enchantment register(String name) {
		Enchantment enchantment = new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.FISHING_ROD, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
			@Override
			public int m_6586_() {
				return 3;
			}
		};
		ForgeRegistries.ENCHANTMENTS.register(enchantment.setRegistryName(name));
		return enchantment;
	}
}
