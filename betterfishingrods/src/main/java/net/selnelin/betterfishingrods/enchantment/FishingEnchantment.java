/*
 * Defines a common-rarity enchantment for fishing rods, tied to the main-hand slot. Each override
 * returns a fixed constant, so its behaviour never depends on state.
 */
package net.selnelin.betterfishingrods.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * The "fishing" enchantment, which the rod tooltips multiply their per-catch effects by.
 */
public class FishingEnchantment extends Enchantment {
	public FishingEnchantment() {
		// Only the main hand is passed as a slot.
		super(Rarity.COMMON, EnchantmentCategory.FISHING_ROD, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
	}

	@Override
	public int m_44702_() {
		return 1;
	}

	@Override
	public int m_6586_() {
		return 5;
	}

	@Override
	public boolean m_6591_() {
		return true;
	}

	@Override
	public boolean m_6589_() {
		return false;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return false;
	}

	@Override
	public boolean m_6594_() {
		return true;
	}

	@Override
	public boolean m_6592_() {
		return true;
	}
}
