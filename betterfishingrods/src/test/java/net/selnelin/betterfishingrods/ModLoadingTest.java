/*
 * Loads the mod within the test itself and checks its registrations: 25 items in its namespace,
 * each in the mod's tab except the two orely rods, which are in CreativeModeTab.f_40756_. It also
 * checks the Fishing enchantment under better_fishing_rods:fishing, the tab's icon item, and the
 * golden rod's coloured, bracketed name that appears in level-up messages.
 */
package net.selnelin.betterfishingrods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadingTest {
	@Test
	void loadingRegistersTheItemsInTheirTabsAndTheFishingEnchantment() {
		ModLoader.loadMods();
		// Filtering by namespace leaves vanilla items out of the count of 25.
		List<Item> items = ForgeRegistries.ITEMS.getValues().stream().filter(item -> item.getRegistryName().getNamespace().equals("better_fishing_rods")).toList();
		assertEquals(25, items.size());
		for (Item item : items) {
			// The two orely rods sit in the game's tools tab.
			CreativeModeTab tab = item.getRegistryName().getPath().endsWith("orely_fishing_rod") ? CreativeModeTab.f_40756_ : BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS;
			assertSame(tab, item.getItemCategory(), item.getRegistryName().toString());
		}
		assertSame(BetterFishingRodsModEnchantments.FISHING, ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("better_fishing_rods:fishing")));
		assertSame(BetterFishingRodsModItems.LUCKY_GOLDEN_FISHING_ROD, BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS.getIconItem().m_41720_());
		// This display text is the same one FishingHandlersTest expects inside the level-up
		// message.
		assertEquals("[\u00A7eGolden Fishing Rod]", new ItemStack(BetterFishingRodsModItems.GOLDEN_FISHING_ROD).m_41611_().getString());
	}
}
