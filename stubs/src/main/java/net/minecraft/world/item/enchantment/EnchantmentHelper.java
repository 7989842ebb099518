// Stand-in for Minecraft's EnchantmentHelper: reads and writes a stack's enchantment entries, and enchants
// a book with one random registered enchantment.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
	/**
	 * The level of the first matching entry, 0 if none.
	 */
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		for (EnchantmentInstance entry : stack.getEnchantmentTags())
			if (entry.enchantment == enchantment)
				return entry.level;
		return 0;
	}

	/**
	 * The entries as a map; where an enchantment has several entries, the last one read stands.
	 */
	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
		for (EnchantmentInstance entry : stack.getEnchantmentTags())
			enchantments.put(entry.enchantment, entry.level);
		return enchantments;
	}

	public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
		stack.getEnchantmentTags().clear();
		enchantments.forEach(stack::m_41663_);
	}

	public static int m_44916_(ItemStack stack) {
		return m_44843_(Enchantments.f_44954_, stack);
	}

	public static int m_44904_(ItemStack stack) {
		return m_44843_(Enchantments.f_44953_, stack);
	}

	/**
	 * A book becomes an enchanted book, with one enchantment picked at random among those registered that
	 * are allowed on books (treasure-only ones only when asked for), at a level that rises with the given
	 * one and stops at the enchantment's maximum. The mod enchants only books.
	 */
	public static ItemStack m_44877_(Random random, ItemStack stack, int level, boolean treasure) {
		List<Enchantment> candidates = ForgeRegistries.ENCHANTMENTS.getValues().stream()
				.filter(enchantment -> enchantment.isAllowedOnBooks() && (treasure || !enchantment.m_6591_())).toList();
		if (candidates.isEmpty())
			return stack;
		Enchantment enchantment = candidates.get(random.nextInt(candidates.size()));
		ItemStack result = new ItemStack(Items.f_42690_);
		// Level 30 gives min(maximum, 1 + 30 / 15 = 3); the game instead picks by enchanting power
		// and may add several.
		result.m_41663_(enchantment, Math.min(enchantment.m_6586_(), 1 + level / 15));
		return result;
	}
}
