/*
 * Tests eating the raw and cooked meat bundles through the item's use method. A hungry player eats
 * one from a stack of 3 and gains food and saturation at once, while a player whose food bar is
 * full gets FAIL and keeps all 3.
 */
package net.selnelin.betterfishingrods;

import static net.selnelin.betterfishingrods.TestHost.item;
import static net.selnelin.betterfishingrods.TestHost.playerHolding;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

class MeatBundlesTest {
	@BeforeAll
	static void loadMod() {
		ModLoader.loadMods();
	}

	@Test
	void aHungryPlayerEatsABundle() {
		ServerPlayer player = hungryPlayerHolding("meat_bundle");
		// The stack shrinks within the use call itself, 3 to 2. Food goes from 2 to 10, so the raw
		// bundle gives 8, and saturation is 8 × 0.2 × 2 = 3.2.
		assertEquals(InteractionResult.CONSUME, player.m_21205_().m_41720_().m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND).getResult());
		assertEquals(2, player.m_21205_().m_41613_());
		assertEquals(10, player.getFoodData().getFoodLevel());
		assertEquals(8 * 0.2F * 2, player.getFoodData().getSaturationLevel(), 1e-6);

		ServerPlayer cooked = hungryPlayerHolding("cooked_meat_bundle");
		cooked.m_21205_().m_41720_().m_7203_(cooked.f_19853_, cooked, InteractionHand.MAIN_HAND);
		// The cooked bundle gives 18, so food goes from 2 to 20.
		assertEquals(20, cooked.getFoodData().getFoodLevel());
		// 18 * 1 * 2, capped at the food level.
		assertEquals(20, cooked.getFoodData().getSaturationLevel(), 1e-6);
	}

	@Test
	void aFullPlayerCannotEatABundle() {
		// A fresh player starts at food 20, so eating is refused and the count stays 3.
		ServerPlayer player = playerHolding(new ItemStack(item("meat_bundle"), 3));
		assertEquals(InteractionResult.FAIL, player.m_21205_().m_41720_().m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND).getResult());
		assertEquals(3, player.m_21205_().m_41613_());
		assertEquals(20, player.getFoodData().getFoodLevel());
	}

	/**
	 * Food 2 and saturation 0 leave room for either bundle, and the gains can be read directly
	 * from zero saturation.
	 */
	private static ServerPlayer hungryPlayerHolding(String id) {
		ServerPlayer player = playerHolding(new ItemStack(item(id), 3));
		player.getFoodData().setFoodLevel(2);
		player.getFoodData().setSaturation(0);
		return player;
	}
}
