/*
 * Tests the handlers that run when TestHost.fish casts and reels in the held rod. Catches add to
 * the rod's FishingXp tag and, past a threshold, raise the mod's Fishing enchantment, with
 * progress and level-up messages sent to the player; a rod at level 5 gains nothing. Rods are
 * built at a chosen Fishing level because the handlers scale chances, effect lengths and drops by
 * it, and very high levels make every chance certain. LuckyEnchantmentCatchesProcedure is called
 * directly to check its upgrades of two vanilla enchantments and the cap at 5.
 */
package net.selnelin.betterfishingrods;

import static net.selnelin.betterfishingrods.TestHost.fish;
import static net.selnelin.betterfishingrods.TestHost.itemsInLevel;
import static net.selnelin.betterfishingrods.TestHost.playerHolding;
import static net.selnelin.betterfishingrods.TestHost.rod;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.selnelin.betterfishingrods.procedures.FishingLevelUpsProcedure;
import net.selnelin.betterfishingrods.procedures.LuckyEnchantmentCatchesProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player.Message;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

class FishingHandlersTest {
	@BeforeAll
	static void loadMod() {
		ModLoader.loadMods();
	}

	@Test
	void catchesRaiseTheFishingLevel() {
		// At Fishing 0 each catch adds 1 to FishingXp, and each of the first catches adds one
		// action-bar message, so index 8 is the message after the ninth catch.
		ServerPlayer player = playerHolding(rod("golden_fishing_rod", 0));
		ItemStack rod = player.m_21205_();
		for (int i = 0; i < 9; i++)
			fish(player);
		assertEquals(9, rod.m_41784_().m_128459_("FishingXp"));
		assertEquals(new Message("\u00A72You Need \u00A761\u00A72 More XP on Your Rod", true), player.getMessages().get(8));
		// The tenth catch raises Fishing to 1 and resets FishingXp to 0; the level-up goes to chat
		// (false) and the new progress message to the action bar (true).
		fish(player);
		assertEquals(1, EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, rod));
		assertEquals(0, rod.m_41784_().m_128459_("FishingXp"));
		assertTrue(player.getMessages().contains(new Message("\u00A72Your [\u00A7eGolden Fishing Rod]\u00A72 Has Leveled Up", false)));
		assertTrue(player.getMessages().contains(new Message("\u00A72You Need \u00A7625\u00A72 More XP on Your Rod", true)));
		// At Fishing 1 the progress message asks for 25: after 24 more catches the level is still
		// 1, and the 25th raises it to 2.
		for (int i = 0; i < 24; i++)
			fish(player);
		assertEquals(1, EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, rod));
		fish(player);
		assertEquals(2, EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, rod));
		// The level-up replaces the Fishing entry rather than adding a second one, which reading
		// the level alone would not reveal.
		assertEquals(1, rod.getEnchantmentTags().stream().filter(entry -> entry.enchantment == BetterFishingRodsModEnchantments.FISHING).count());
	}

	@Test
	void aRodAtLevelFiveAndOtherItemsGainNoFishingXp() {
		// No FishingXp is stored and no message mentions XP at level 5; an item that is not a rod,
		// run through FishingLevelUpsProcedure directly, gains no XP and gets no messages either.
		ServerPlayer player = playerHolding(rod("lucky_fishing_rod", 5));
		fish(player);
		assertEquals(0, player.m_21205_().m_41784_().m_128459_("FishingXp"));
		assertTrue(player.getMessages().stream().noneMatch(message -> message.text().contains("XP")));
		ServerPlayer other = playerHolding(new ItemStack(Items.f_42526_));
		FishingLevelUpsProcedure.execute(other);
		assertEquals(0, other.m_21205_().m_41784_().m_128459_("FishingXp"));
		assertEquals(List.of(), other.getMessages());
	}

	@Test
	void rodsGiveTheirEffectsOnACatch() {
		// At Fishing III each effect lasts 4 times its ticks per level, at amplifier 1.
		assertEffects("lucky_fishing_rod", MobEffects.f_19621_, 800);
		// Each tick count is the per-level time from the rod's tooltip times 4: lucky is 0:10, 200
		// ticks, giving 800; slimy 0:05 gives 400; wheaty 0:03 gives 240; coraly 0:08 gives 640.
		assertEffects("slimy_fishing_rod", MobEffects.f_19603_, 400);
		assertEffects("wheaty_fishing_rod", MobEffects.f_19605_, 240);
		assertEffects("coraly_fishing_rod", MobEffects.f_19608_, 640);
		// The combined rod must give both its effects at the same lengths as the single rods.
		assertEffects("lucky_slimy_fishing_rod", MobEffects.f_19603_, 400, MobEffects.f_19621_, 800);
	}

	/**
	 * The arguments come in pairs of effect and expected ticks; the active-effect count must equal
	 * the number of pairs, so any extra effect fails the test.
	 */
	private static void assertEffects(String id, Object... effectsAndTicks) {
		ServerPlayer player = playerHolding(rod(id, 3));
		fish(player);
		assertEquals(effectsAndTicks.length / 2, player.getActiveEffects().size(), id);
		for (int i = 0; i < effectsAndTicks.length; i += 2) {
			MobEffectInstance effect = player.getEffect((MobEffect) effectsAndTicks[i]);
			assertEquals(effectsAndTicks[i + 1], effect.getDuration(), id);
			assertEquals(1, effect.getAmplifier(), id);
		}
	}

	@Test
	void theGoldenRodIsRepairedOnACatch() {
		// At Fishing 100 the tooltip's 1% per level makes the repair certain, so a damage of 500
		// always ends at the value asserted below.
		ServerPlayer player = playerHolding(rod("golden_fishing_rod", 100));
		player.m_21205_().m_41721_(500);
		fish(player);
		// Repaired to 0 by the handler, then worn by the reel-in that brought the catch.
		assertEquals(1, player.m_21205_().getDamageValue());
		assertTrue(player.getMessages().contains(new Message("\u00A7eYour Golden Fishing Rod Repaired", true)));
	}

	@Test
	void villagerMeatyAndOrelyRodsDropTheirCatches() {
		// Each chance is made certain: villager and orely rods at 1% times 100, the meaty rod at
		// 10% times 10, and exactly one of the listed items must then lie in the level.
		assertEquals(1, drops("villager_fishing_rod", 100, List.of(Items.f_42616_)));
		assertEquals(1, drops("meaty_fishing_rod", 10, List.of(Items.f_42581_, Items.f_42485_, Items.f_42579_, Items.f_42658_)));
		assertEquals(1, drops("orely_fishing_rod", 100, List.of(Blocks.f_50089_.m_5456_(), Blocks.f_49997_.m_5456_(), Blocks.f_50264_.m_5456_(),
				Blocks.f_49995_.m_5456_(), Blocks.f_50173_.m_5456_(), Blocks.f_49996_.m_5456_(), Blocks.f_50059_.m_5456_())));
	}

	/**
	 * How many of the given items lie in the level after one catch.
	 */
	private static long drops(String id, int fishingLevel, List<Item> items) {
		ServerPlayer player = playerHolding(rod(id, fishingLevel));
		fish(player);
		// Filtering by the listed items leaves out the reeled-in catch and any other drop, so only
		// the rod's own bonus is counted.
		return itemsInLevel(player).stream().filter(items::contains).count();
	}

	@Test
	void aLuckyCatchDropsTheBonusItemsInsteadOfTheCatch() {
		// At Fishing 2000 every roll passes.
		ServerPlayer player = playerHolding(rod("lucky_fishing_rod", 2000));
		fish(player);
		// The level must hold exactly these items in this order and nothing else, so the normal
		// catch is absent when the lucky roll passes.
		assertEquals(List.of(BetterFishingRodsModItems.LUCKY_PAD, BetterFishingRodsModItems.LUCKY_PAD_FRAGMENT, BetterFishingRodsModItems.COMMON_ENCHANTMENT_BOOK,
				BetterFishingRodsModItems.RARE_ENCHANTMENT_BOOK, BetterFishingRodsModItems.EPIC_ENCHANTMENT_BOOK, BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK,
				BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE, BetterFishingRodsModItems.VILLAGER_FISHING_ROD, BetterFishingRodsModItems.GOLDEN_FISHING_ROD), itemsInLevel(player));
		// Every bonus drop must be created with a pick-up delay.
		assertTrue(player.f_19853_.getAllEntities().stream().allMatch(entity -> ((ItemEntity) entity).hasPickUpDelay()));
	}

	@Test
	void luckyEnchantmentCatchesUpgradeLureAndLuckOfTheSea() {
		// At Fishing 34 each roll's chance is 1.02.
		ServerPlayer player = playerHolding(rod("lucky_fishing_rod", 34));
		LuckyEnchantmentCatchesProcedure.execute(player);
		assertEquals(1, EnchantmentHelper.m_44916_(player.m_21205_()));
		assertEquals(1, EnchantmentHelper.m_44904_(player.m_21205_()));
		assertEquals(List.of(new Message("\u00A76Your Rod Just got a \"LURE I\" Upgrade!", false), new Message("\u00A76Your Rod Just got a \"LUCK OF THE SEA I\" Upgrade!", false)),
				player.getMessages());

		// A second call raises the level to 2 while keeping a single Enchantments.f_44954_ entry
		// and a single Fishing entry, so upgrades replace entries rather than adding new ones.
		LuckyEnchantmentCatchesProcedure.execute(player);
		assertEquals(2, EnchantmentHelper.m_44916_(player.m_21205_()));
		assertEquals(1, entries(player.m_21205_(), Enchantments.f_44954_));
		assertEquals(1, entries(player.m_21205_(), BetterFishingRodsModEnchantments.FISHING));

		// With both enchantments already at 5 nothing changes and no message is sent, so 5 is the
		// cap.
		ServerPlayer top = playerHolding(rod("lucky_fishing_rod", 34));
		top.m_21205_().m_41663_(Enchantments.f_44954_, 5);
		top.m_21205_().m_41663_(Enchantments.f_44953_, 5);
		LuckyEnchantmentCatchesProcedure.execute(top);
		assertEquals(5, EnchantmentHelper.m_44916_(top.m_21205_()));
		assertEquals(5, EnchantmentHelper.m_44904_(top.m_21205_()));
		assertEquals(List.of(), top.getMessages());
	}

	/**
	 * Counting entries exposes a duplicate enchantment that reading a single level would hide.
	 */
	private static long entries(ItemStack stack, Enchantment enchantment) {
		return stack.getEnchantmentTags().stream().filter(entry -> entry.enchantment == enchantment).count();
	}
}
