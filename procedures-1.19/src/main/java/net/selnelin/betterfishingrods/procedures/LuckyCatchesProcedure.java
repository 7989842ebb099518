/*
 * Rolls a set of bonus drops each time an item is fished, but only when the entity's m_21205_
 * stack (or ItemStack.f_41583_ for a non-living entity) has a m_41611_ string containing "Fishing
 * Rod"; otherwise nothing happens. The Forge handler hands the event, the entity's f_19853_ and
 * its m_20185_, m_20186_ and m_20189_ position to the private execute, which makes one Math.random
 * check per reward tier in a fixed order. Each success spawns that item at the position when the
 * world is a ServerLevel and cancels the event when one was given. No state is kept between calls.
 */
package net.selnelin.betterfishingrods.procedures;

import javax.annotation.Nullable;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LuckyCatchesProcedure {
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		// The event is passed on so that a successful roll can cancel it; the drop position is
		// read from the fishing entity itself.
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(),
				event.getEntity().m_20189_(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event: it passes null, so rolls still spawn items but
	 * there is nothing to cancel.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any stack is read.
		if (entity == null)
			return;
		// Each drop rolls on its own; its chance grows with the (integer) average of the Fishing and Luck of the Sea levels
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString())
				.contains("Fishing Rod")) {
			// Worked example: Fishing 3 and f_44953_ 2 give (3+2)/2 = 2, so this threshold is
			// 0.025 + 0.0125*2 = 0.05. Fishing 1 alone gives 1/2 = 0 and leaves the base 0.025. In
			// every tier the step is half the base, so the chance is base*(1 + average/2).
			if (Math
					.random() <= 0.025
							+ 0.0125 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				// Items are spawned only in a ServerLevel; in any other world nothing is spawned,
				// yet the event below is still cancelled.
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.LUCKY_PAD.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				// Cancelling needs a non-null, cancelable event. Several successful tiers on one
				// catch cancel the same event again, which leaves it cancelled.
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Shares the 0.1 + 0.05*average threshold with the next tier, but each draws its own
			// Math.random value, so both items can drop on one catch.
			if (Math
					.random() <= 0.1
							+ 0.05 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.LUCKY_PAD_FRAGMENT.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			if (Math
					.random() <= 0.1
							+ 0.05 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.COMMON_ENCHANTMENT_BOOK.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// At average 2 this gives 0.05 + 0.025*2 = 0.1, double its base chance.
			if (Math
					.random() <= 0.05
							+ 0.025 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.RARE_ENCHANTMENT_BOOK.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Uses the same 0.025 + 0.0125*average threshold as the first tier, with an
			// independent draw.
			if (Math
					.random() <= 0.025
							+ 0.0125 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.EPIC_ENCHANTMENT_BOOK.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// At average 2 this is 0.01 + 0.005*2 = 0.02.
			if (Math
					.random() <= 0.01
							+ 0.005 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// This tier and the next share the 0.005 + 0.0025*average threshold and are rolled
			// separately.
			if (Math
					.random() <= 0.005
							+ 0.0025 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			if (Math
					.random() <= 0.005
							+ 0.0025 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.VILLAGER_FISHING_ROD.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Lowest tier: with an average of 5 the threshold is 0.0025 + 0.00125*5 = 0.00875.
			if (Math
					.random() <= 0.0025
							+ 0.00125 * ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
									.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()))
									+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
											.getEnchantmentLevel(Enchantments.f_44953_)))
									/ 2)) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(BetterFishingRodsModItems.GOLDEN_FISHING_ROD.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
				// Last tier in the chain; any earlier success has already cancelled the event, so
				// this changes nothing more in that case.
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
		}
	}
}
