/*
 * Rolls a set of independent chances each time a player reels in a catch, and for every roll that
 * succeeds it drops one extra mod item at the player's position. The Forge handler passes the
 * event, the player's f_19853_ level and its m_20185_/m_20186_/m_20189_ coordinates to the private
 * execute. The public execute runs the same rolls with no event. No state is kept between calls:
 * each chance is recomputed from the held stack on every roll, and each successful roll also
 * cancels the event when one was given and it is cancelable.
 */
package net.selnelin.betterfishingrods.procedures;

import javax.annotation.Nullable;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LuckyCatchesProcedure {
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		Player entity = event.getPlayer();
		// The event goes first so the private overload can cancel it. The coordinates are read
		// once here, so every drop from this catch spawns at the same point.
		execute(event, entity.f_19853_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	/**
	 * Entry point for callers without an event. The rolls and drops are the same, but the cancel
	 * step never runs because event is null.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity gives no rolls and no drops.
		if (entity == null)
			return;
		// Gate on the text of the stack from m_21205_ containing "Fishing Rod"; a non-living
		// entity is checked against ItemStack.f_41583_ instead. This is a plain substring test on
		// the text, so any item whose text contains those words passes.
		if ((entity instanceof LivingEntity _livEnt17 ? _livEnt17.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("Fishing Rod")) {
			// Every chance below is base + step * (a + b) / 2, where a and b are what m_44843_
			// returns for FISHING and for Enchantments.f_44953_ on the held stack, and the step is
			// always half the base. Example for this roll: a=3, b=1 gives an average of 2, so the
			// chance is 0.025 + 0.0125*2 = 0.05.
			if (Math.random() <= (0.025 + 0.0125 * ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_)))
					+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21205_() : ItemStack.f_41583_)))) / 2.0)) {
				// Spawning is skipped unless the world is a Level and m_5776_ is false, yet the
				// cancel step below still runs either way.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.LUCKY_PAD));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				// Any successful roll cancels the event. The later rolls still run, so one catch
				// can yield several drops.
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Fragment roll: base 0.1 and step 0.05, so with a=b=0 the chance is 10%, and at an
			// average of 2 it is 20%.
			if (Math.random() <= (0.1 + 0.05 * ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt7 ? _livEnt7.m_21205_() : ItemStack.f_41583_)))
					+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt8 ? _livEnt8.m_21205_() : ItemStack.f_41583_)))) / 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.LUCKY_PAD_FRAGMENT));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Same formula as the fragment roll, but with its own Math.random() draw, so the two
			// succeed independently.
			if (Math.random() <= (0.1 + 0.05 * ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt13 ? _livEnt13.m_21205_() : ItemStack.f_41583_)))
					+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt14 ? _livEnt14.m_21205_() : ItemStack.f_41583_)))) / 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.COMMON_ENCHANTMENT_BOOK));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Rare book: base 0.05; at an average level of 3 the chance is 0.05 + 0.025*3 = 0.125.
			if (Math.random() <= (0.05 + 0.025 * ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt19 ? _livEnt19.m_21205_() : ItemStack.f_41583_)))
					+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt20 ? _livEnt20.m_21205_() : ItemStack.f_41583_)))) / 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.RARE_ENCHANTMENT_BOOK));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Same numbers as the first roll, 0.025 base, but drawn separately.
			if (Math.random() <= (0.025 + 0.0125 * ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt25 ? _livEnt25.m_21205_() : ItemStack.f_41583_)))
					+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt26 ? _livEnt26.m_21205_() : ItemStack.f_41583_)))) / 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.EPIC_ENCHANTMENT_BOOK));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Legendary book: 1% with no levels and 2% at an average of 2.
			if (Math.random() <= (0.01 + 0.005 * ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt31 ? _livEnt31.m_21205_() : ItemStack.f_41583_)))
					+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt32 ? _livEnt32.m_21205_() : ItemStack.f_41583_)))) / 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Bundle: base 0.005, so 0.5% with no levels and 1% at an average of 2.
			if (Math.random() <= (0.005 + 0.0025 * ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt37 ? _livEnt37.m_21205_() : ItemStack.f_41583_)))
					+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt38 ? _livEnt38.m_21205_() : ItemStack.f_41583_)))) / 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Same 0.005 formula as the bundle roll, drawn separately, so both can drop from one
			// catch.
			if (Math.random() <= (0.005 + 0.0025
					* ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt43 ? _livEnt43.m_21205_() : ItemStack.f_41583_)))
							+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt44 ? _livEnt44.m_21205_() : ItemStack.f_41583_))))
					/ 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.VILLAGER_FISHING_ROD));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
			// Lowest chance in the set: 0.0025 base and 0.00125 step, giving 0.005 at an average
			// of 2.
			if (Math.random() <= (0.0025 + 0.00125
					* ((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt49 ? _livEnt49.m_21205_() : ItemStack.f_41583_)))
							+ (EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt50 ? _livEnt50.m_21205_() : ItemStack.f_41583_))))
					/ 2.0)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.GOLDEN_FISHING_ROD));
						entityToSpawn.m_32010_(2);
						_level.m_7967_(entityToSpawn);
					}
				}
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
		}
	}
}
