package net.selnelin.betterfishingrods;

import java.util.ArrayList;
import java.util.List;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * What the game does around the mod in the tests, once it is loaded: makes a server player holding a
 * stack, and uses what the player holds.
 */
public final class TestHost {
	private TestHost() {
	}

	public static Item item(String id) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation("better_fishing_rods", id));
	}

	public static ItemStack rod(String id, int fishingLevel) {
		ItemStack rod = new ItemStack(item(id));
		// A level of 0 adds no Fishing entry at all, while a negative level is still added.
		if (fishingLevel != 0)
			rod.m_41663_(BetterFishingRodsModEnchantments.FISHING, fishingLevel);
		return rod;
	}

	public static ServerPlayer playerHolding(ItemStack stack) {
		// Each player gets a new level, so entities and messages never carry over between calls.
		ServerPlayer player = new ServerPlayer(new ServerLevel());
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return player;
	}

	public static void use(ServerPlayer player, InteractionHand hand) {
		player.m_21120_(hand).m_41720_().m_7203_(player.f_19853_, player, hand);
	}

	/**
	 * Casts the held rod and reels it in.
	 */
	public static void fish(ServerPlayer player) {
		// The first use casts and the second reels in.
		use(player, InteractionHand.MAIN_HAND);
		use(player, InteractionHand.MAIN_HAND);
	}

	public static List<Item> itemsInLevel(ServerPlayer player) {
		List<Item> items = new ArrayList<>();
		// Every entity is cast to ItemEntity, so this must not be called while a hook is still
		// out.
		player.f_19853_.getAllEntities().forEach(entity -> items.add(((ItemEntity) entity).getItem().m_41720_()));
		return items;
	}
}
