/*
 * Tests opening the five book items: each use must take one item from the held stack and put books
 * carrying a single enchantment into the inventory. Further tests cover a book used from the off
 * hand, a full inventory that sends the book into the level at the player, and a bulk run checking
 * that the mod's Fishing enchantment never appears. The mod is loaded once before all tests, and
 * every test builds a fresh player through TestHost, so no state carries over between tests.
 */
package net.selnelin.betterfishingrods;

import static net.selnelin.betterfishingrods.TestHost.item;
import static net.selnelin.betterfishingrods.TestHost.playerHolding;
import static net.selnelin.betterfishingrods.TestHost.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.fml.ModLoader;

class EnchantmentBooksTest {
	@BeforeAll
	static void loadMod() {
		ModLoader.loadMods();
	}

	@Test
	void openingABookSpendsOneAndGivesEnchantedBooks() {
		// Lure and Luck of the Sea stop at III; the common book's level 15 gives II.
		assertOpens("common_enchantment_book", 1, 2);
		assertOpens("rare_enchantment_book", 1, 3);
		assertOpens("epic_enchantment_book", 1, 3);
		assertOpens("legendary_enchantment_book", 1, 3);
		assertOpens("legendary_enchantment_book_bundle", 5, 3);
	}

	/**
	 * Starting from 3 items means a count of 2 afterwards proves exactly one was spent. The
	 * inventory helper counts every non-empty slot, so the expected book count assumes the held
	 * stack is not among those slots.
	 */
	private static void assertOpens(String id, int books, int level) {
		ServerPlayer player = playerHolding(new ItemStack(item(id), 3));
		use(player, InteractionHand.MAIN_HAND);
		assertEquals(2, player.m_21205_().m_41613_(), id);
		List<ItemStack> given = inventory(player);
		assertEquals(books, given.size(), id);
		// Every given stack must be Items.f_42690_ with exactly one enchantment at the expected
		// level; for the bundle that is 5 stacks, each at III.
		for (ItemStack book : given) {
			assertSame(Items.f_42690_, book.m_41720_(), id);
			assertEquals(1, book.getEnchantmentTags().size(), id);
			assertEquals(level, book.getEnchantmentTags().get(0).level, id);
		}
	}

	@Test
	void theOffHandBookIsUsedWhenTheMainHandHoldsSomethingElse() {
		// The main hand holds 5 of another item, so the check on its count shows the book in the
		// off hand was the one spent.
		ServerPlayer player = playerHolding(new ItemStack(Items.f_42526_, 5));
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(item("rare_enchantment_book")));
		use(player, InteractionHand.OFF_HAND);
		assertTrue(player.m_21206_().isEmpty());
		assertEquals(5, player.m_21205_().m_41613_());
		assertEquals(1, inventory(player).size());
	}

	@Test
	void withAFullInventoryTheBookIsDroppedAtThePlayer() {
		ServerPlayer player = playerHolding(new ItemStack(item("common_enchantment_book")));
		for (int slot = 0; slot < player.m_150109_().getContainerSize(); slot++)
			player.m_150109_().setItem(slot, new ItemStack(Items.f_42526_, 64));
		use(player, InteractionHand.MAIN_HAND);
		List<Entity> dropped = player.f_19853_.getAllEntities();
		assertEquals(1, dropped.size());
		assertSame(Items.f_42690_, ((ItemEntity) dropped.get(0)).getItem().m_41720_());
		assertEquals(player.m_20185_(), dropped.get(0).m_20185_());
	}

	@Test
	void theFishingEnchantmentNeverLandsOnABook() {
		// Legendary books allow treasure enchantments, of which Fishing is one.
		ServerPlayer player = playerHolding(new ItemStack(item("legendary_enchantment_book_bundle"), 40));
		for (int i = 0; i < 40; i++)
			use(player, InteractionHand.MAIN_HAND);
		List<ItemStack> books = inventory(player);
		// Each entity is cast to ItemEntity, so this assumes the level holds only dropped items at
		// this point.
		player.f_19853_.getAllEntities().forEach(entity -> books.add(((ItemEntity) entity).getItem()));
		assertEquals(200, books.size());
		for (ItemStack book : books)
			for (EnchantmentInstance entry : book.getEnchantmentTags())
				assertTrue(entry.enchantment != BetterFishingRodsModEnchantments.FISHING);
	}

	/**
	 * Collects non-empty stacks slot by slot; the stacks are not copied, so they are the
	 * inventory's own objects.
	 */
	private static List<ItemStack> inventory(ServerPlayer player) {
		List<ItemStack> stacks = new ArrayList<>();
		for (int slot = 0; slot < player.m_150109_().getContainerSize(); slot++)
			if (!player.m_150109_().getItem(slot).isEmpty())
				stacks.add(player.m_150109_().getItem(slot));
		return stacks;
	}
}
