/*
 * Tests the fifteen rods from two sides: each rod must cast a hook owned by the player, reel it in
 * for one catch and one point of damage, and lose its hook once it leaves the main hand; and each
 * must report its repair material, enchantment value and tooltip lines. rods() holds the table
 * both tests walk, and the string constants are the exact tooltip lines expected per effect.
 */
package net.selnelin.betterfishingrods;

import static net.selnelin.betterfishingrods.TestHost.item;
import static net.selnelin.betterfishingrods.TestHost.itemsInLevel;
import static net.selnelin.betterfishingrods.TestHost.playerHolding;
import static net.selnelin.betterfishingrods.TestHost.rod;
import static net.selnelin.betterfishingrods.TestHost.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

class FishingRodsTest {
	@BeforeAll
	static void loadMod() {
		ModLoader.loadMods();
	}

	/**
	 * Each line keeps its section-sign colour code; the bracketed time is the per-level effect
	 * length, so 0:10 is 200 ticks at 20 ticks a second.
	 */
	private static final String LUCK = "\u00A72Gain Luck (0:10) * Fishing Level on Catch";
	private static final String JUMP = "\u00A7aGain Jump Boost (0:05) * Fishing Level on Catch";
	private static final String REGENERATION = "\u00A76Gain Regeneration (0:03) * Fishing Level on Catch";
	private static final String WATER_BREATHING = "\u00A73Gain Water Breathing (0:08) * Fishing Level on Catch";
	private static final String EMERALDS = "\u00A7a1% * Fishing Level to get Emeralds on Catch";
	private static final String REPAIR = "\u00A7e1% * Fishing Level Chance to Repair Rod On Catch";
	private static final String MEAT = "\u00A7c10% * Fishing Level to get Meat on Catch";
	private static final String ORES = "\u00A7e1% * Fishing Level Chance to get Ores on Catch";

	/**
	 * Each rod with its repair material (null for none), enchantment value and tooltip lines.
	 */
	private record Rod(String id, Item repair, int enchantmentValue, List<String> tooltip) {
	}

	/**
	 * A null repair item marks rods whose accepted material is not checked; the rejection of
	 * Items.f_42526_ is still checked for every rod.
	 */
	private static List<Rod> rods() {
		Item seeds = Blocks.f_50092_.m_5456_();
		Item coral = Blocks.f_50587_.m_5456_();
		return List.of(new Rod("lucky_fishing_rod", Items.f_42401_, 14, List.of(LUCK)),
				new Rod("slimy_fishing_rod", Items.f_42518_, 6, List.of(JUMP)),
				new Rod("lucky_slimy_fishing_rod", Items.f_42518_, 14, List.of(JUMP, LUCK)),
				new Rod("wheaty_fishing_rod", seeds, 6, List.of(REGENERATION)),
				new Rod("lucky_wheaty_fishing_rod", seeds, 14, List.of(REGENERATION, LUCK)),
				new Rod("coraly_fishing_rod", coral, 6, List.of(WATER_BREATHING)),
				new Rod("lucky_coraly_fishing_rod", coral, 14, List.of(WATER_BREATHING, LUCK)),
				new Rod("villager_fishing_rod", Items.f_42616_, 6, List.of(EMERALDS)),
				new Rod("lucky_villager_fishing_rod", Items.f_42616_, 14, List.of(EMERALDS, LUCK)),
				new Rod("golden_fishing_rod", null, 14, List.of(REPAIR)),
				new Rod("lucky_golden_fishing_rod", null, 24, List.of(REPAIR, LUCK)),
				new Rod("meaty_fishing_rod", BetterFishingRodsModItems.MEAT_BUNDLE, 8, List.of(MEAT)),
				new Rod("lucky_meaty_fishing_rod", BetterFishingRodsModItems.MEAT_BUNDLE, 14, List.of(MEAT, LUCK)),
				new Rod("orely_fishing_rod", null, 14, List.of(REPAIR, ORES)),
				new Rod("lucky_orely_fishing_rod", null, 14, List.of(REPAIR, ORES, LUCK)));
	}

	@Test
	void everyRodCastsReelsInAndKeepsItsHookOnlyWhileHeld() {
		for (Rod entry : rods()) {
			// Levels of -2 make every chance in the catch handlers 0, so none of them cancels the catch.
			ItemStack rod = rod(entry.id(), -2);
			rod.m_41663_(Enchantments.f_44953_, -2);
			ServerPlayer player = playerHolding(rod);
			// The first use casts: the player's hook field must point to a hook owned by this
			// player, the hook must be the level's only entity, and the rod's use stat must read
			// 1.
			use(player, InteractionHand.MAIN_HAND);
			FishingHook hook = player.f_36083_;
			assertNotNull(hook, entry.id());
			assertSame(player, hook.getPlayerOwner());
			assertEquals(List.of(hook), player.f_19853_.getAllEntities());
			assertEquals(1, player.getStats().getValue(Stats.f_12982_.m_12902_(rod.m_41720_())), entry.id());
			// A tick while the rod is still held must leave the hook in place.
			player.f_19853_.tick();
			assertFalse(hook.m_146910_(), entry.id());

			// The second use reels in: the hook field clears, one Items.f_42526_ catch lands and
			// the rod takes 1 damage. itemsInLevel casts every entity to ItemEntity, so this also
			// shows the hook has left the level.
			use(player, InteractionHand.MAIN_HAND);
			assertNull(player.f_36083_, entry.id());
			assertEquals(List.of(Items.f_42526_), itemsInLevel(player), entry.id());
			assertEquals(1, rod.getDamageValue(), entry.id());

			// A third use casts again; swapping the main hand to another item and ticking must
			// remove the hook and clear the field.
			use(player, InteractionHand.MAIN_HAND);
			hook = player.f_36083_;
			player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_));
			player.f_19853_.tick();
			assertTrue(hook.m_146910_(), entry.id());
			assertNull(player.f_36083_, entry.id());
		}
	}

	@Test
	void rodsNameTheirRepairMaterialEnchantmentValueAndTooltip() {
		for (Rod entry : rods()) {
			Item rod = item(entry.id());
			// The repair check is made with a stack of the rod itself as the first argument;
			// Items.f_42526_ must be rejected by every rod.
			if (entry.repair() != null)
				assertTrue(rod.m_6832_(new ItemStack(rod), new ItemStack(entry.repair())), entry.id());
			assertFalse(rod.m_6832_(new ItemStack(rod), new ItemStack(Items.f_42526_)), entry.id());
			assertEquals(entry.enchantmentValue(), rod.m_6473_(), entry.id());
			assertEquals(entry.tooltip(), tooltip(rod), entry.id());
		}
		// The coraly rod must also refuse Items.f_42401_, the lucky rod's material, when the first
		// stack is ItemStack.f_41583_.
		assertFalse(item("coraly_fishing_rod").m_6832_(ItemStack.f_41583_, new ItemStack(Items.f_42401_)));
		assertEquals(List.of("\u00A72Combine with a Fishing Rod for Luck Effect"), tooltip(BetterFishingRodsModItems.LUCKY_PAD));
		assertEquals(List.of("\u00A72Combine 4 to get a Lucky Pad"), tooltip(BetterFishingRodsModItems.LUCKY_PAD_FRAGMENT));
	}

	/**
	 * The tooltip lines an item adds after one that was already there.
	 */
	private static List<String> tooltip(Item item) {
		// Seeding one line shows whether the item appends its lines or replaces the list; the
		// level and flag are passed as null, so the tooltip code must not use them.
		List<Component> lines = new ArrayList<>(List.of(new TextComponent("inherited")));
		item.m_7373_(new ItemStack(item), null, lines, null);
		assertEquals("inherited", lines.get(0).getString());
		// Only the lines the item added are returned, with their colour codes kept.
		return lines.subList(1, lines.size()).stream().map(Component::getString).toList();
	}
}
