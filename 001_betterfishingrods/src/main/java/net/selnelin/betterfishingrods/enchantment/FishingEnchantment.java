package net.selnelin.betterfishingrods.enchantment;

import net.selnelin.betterfishingrods.BetterFishingRodsModElements;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraftforge.registries.ObjectHolder;

/**
 * Registers the "fishing" enchantment, which the rod tooltips multiply their per-catch effects by.
 */
@BetterFishingRodsModElements.ModElement.Tag
public class FishingEnchantment extends BetterFishingRodsModElements.ModElement {
	/**
	 * Forge fills this field once the registry entry exists, so it reads null until registration
	 * has run.
	 */
	@ObjectHolder("better_fishing_rods:fishing")
	public static final Enchantment enchantment = null;

	public FishingEnchantment(BetterFishingRodsModElements instance) {
		// The number passed to the parent constructor is this element's sort order among the mod
		// elements.
		super(instance, 22);
	}

	public void initElements() {
		// The supplier defers construction until the registry collects enchantments, so the
		// instance is never built early.
		elements.enchantments.add(() -> new CustomEnchantment(EquipmentSlotType.MAINHAND).setRegistryName("fishing"));
	}

	public static class CustomEnchantment extends Enchantment {
		public CustomEnchantment(EquipmentSlotType... slots) {
			super(Rarity.COMMON, EnchantmentType.FISHING_ROD, slots);
		}

		@Override
		public int func_77319_d() {
			return 1;
		}

		@Override
		public int func_77325_b() {
			// Five levels cap the tooltip multipliers; for example, Water Breathing of 0:08 per
			// level reaches 0:40 at level five.
			return 5;
		}

		@Override
		public boolean func_185261_e() {
			return true;
		}

		@Override
		public boolean func_190936_d() {
			return false;
		}

		@Override
		public boolean isAllowedOnBooks() {
			// Books cannot carry this enchantment, so it reaches rods only through the other
			// sources the enchantment class allows.
			return false;
		}

		@Override
		public boolean func_230310_i_() {
			return true;
		}

		@Override
		public boolean func_230309_h_() {
			return true;
		}
	}
}
