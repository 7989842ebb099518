/*
 * Upgrades two enchantments on the fishing entity's m_21205_ stack (ItemStack.f_41583_ for a
 * non-living entity) each time an item is fished, provided that stack's m_41611_ string contains
 * "Fishing Rod". The Forge handler hands the event and entity to the private execute, which makes
 * two independent rolls, one for f_44954_ and one for f_44953_. Each threshold is 0.03 times the
 * stack's Fishing level. A successful roll raises that enchantment by exactly one level, from none
 * up to 5, and posts a chat message to a Player. The event is accepted but never cancelled, and no
 * state is kept between calls.
 */
package net.selnelin.betterfishingrods.procedures;

import java.util.Map;

import javax.annotation.Nullable;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered the same way as the other fishing procedure, so Forge calls onPlayerFishItem for each
 * ItemFishedEvent.
 */
@Mod.EventBusSubscriber
public class LuckyEnchantmentCatchesProcedure {
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		// Only the fishing entity matters here; no position or world is needed because the held
		// stack is changed in place.
		execute(event, event.getEntity());
	}

	/**
	 * Overload for callers without an event; the event parameter goes unused, so passing null
	 * changes nothing in the outcome.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		// A null entity returns before any stack is read.
		if (entity == null)
			return;
		// Chance to raise Lure and Luck of the Sea by one level (up to V), scaled by the Fishing level
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString())
				.contains("Fishing Rod")) {
			// The threshold is 0.03 per Fishing level: level 3 gives 0.09 and level 5 gives 0.15.
			// At level 0 the threshold is 0, so only a Math.random result of exactly 0.0 would
			// pass.
			if (Math
					.random() <= 0.03 * (entity instanceof LivingEntity _livEnt
							? _livEnt.m_21205_()
							: ItemStack.f_41583_)
							.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				// When m_44843_ reports 0 for f_44954_, level 1 is added directly, since there is
				// no existing entry to remove first.
				if (EnchantmentHelper
						.m_44843_(
								Enchantments.f_44954_,
								entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_()
										: ItemStack.f_41583_) == 0) {
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44954_, 1);
					// Messages go only to a Player, and only when m_5776_ of its f_19853_ is
					// false.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LURE I\" Upgrade!"), false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44954_) == 1) {
					{
						// Before the next level is added, the current entry is removed from the
						// map read by m_44831_ and the rest is written back with m_44865_. This
						// keeps the old level from being left on the stack beside the new one.
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						// If the map has no entry for f_44954_, nothing is written back, and the
						// new level is still added below.
						if (_enchantments.containsKey(Enchantments.f_44954_)) {
							_enchantments.remove(Enchantments.f_44954_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44954_, 2);
					// The else-if chain makes each successful roll raise the level by one step
					// only: from 1 it goes to 2, never straight to 3.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LURE II\" Upgrade!"), false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44954_) == 2) {
					{
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						if (_enchantments.containsKey(Enchantments.f_44954_)) {
							_enchantments.remove(Enchantments.f_44954_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44954_, 3);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LURE III\" Upgrade!"), false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44954_) == 3) {
					{
						// The same remove, write back and add sequence repeats for each step; only
						// the target level and the message change.
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						if (_enchantments.containsKey(Enchantments.f_44954_)) {
							_enchantments.remove(Enchantments.f_44954_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44954_, 4);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LURE IV\" Upgrade!"), false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44954_) == 4) {
					{
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						if (_enchantments.containsKey(Enchantments.f_44954_)) {
							_enchantments.remove(Enchantments.f_44954_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44954_, 5);
					// Level 5 is the top of the chain. A stack already at 5 or above matches no
					// branch, so a successful roll leaves it unchanged and sends no message.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LURE V\" Upgrade!"), false);
					}
				}
			}
			// A second, separate Math.random draw with the same 0.03*Fishing threshold. With
			// Fishing 3, both enchantments are raised on one catch about 0.09*0.09 ≈ 0.8% of the
			// time.
			if (Math
					.random() <= 0.03 * (entity instanceof LivingEntity _livEnt
							? _livEnt.m_21205_()
							: ItemStack.f_41583_)
							.getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				// Level 1 of f_44953_ is added directly when m_44843_ finds none, mirroring the
				// f_44954_ branch above.
				if (EnchantmentHelper
						.m_44843_(
								Enchantments.f_44953_,
								entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_()
										: ItemStack.f_41583_) == 0) {
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44953_, 1);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LUCK OF THE SEA I\" Upgrade!"),
								false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44953_) == 1) {
					{
						// Removing f_44953_ and writing the remaining map back first prevents two
						// entries for it; other enchantments on the stack stay in the map and are
						// kept.
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						if (_enchantments.containsKey(Enchantments.f_44953_)) {
							_enchantments.remove(Enchantments.f_44953_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44953_, 2);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LUCK OF THE SEA II\" Upgrade!"),
								false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44953_) == 2) {
					{
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						if (_enchantments.containsKey(Enchantments.f_44953_)) {
							_enchantments.remove(Enchantments.f_44953_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44953_, 3);
					// Each upgrade message names the level that was just added, so the player sees
					// one message per successful roll.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LUCK OF THE SEA III\" Upgrade!"),
								false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44953_) == 3) {
					{
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						if (_enchantments.containsKey(Enchantments.f_44953_)) {
							_enchantments.remove(Enchantments.f_44953_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44953_, 4);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LUCK OF THE SEA IV\" Upgrade!"),
								false);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
						.getEnchantmentLevel(Enchantments.f_44953_) == 4) {
					{
						// Final step from 4 to 5; a later catch at level 5 falls through every
						// branch.
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper
								.m_44831_(
										entity instanceof LivingEntity _livEnt
												? _livEnt.m_21205_()
												: ItemStack.f_41583_);
						if (_enchantments.containsKey(Enchantments.f_44953_)) {
							_enchantments.remove(Enchantments.f_44953_);
							EnchantmentHelper
									.m_44865_(
											_enchantments, entity instanceof LivingEntity _livEnt
													? _livEnt.m_21205_()
													: ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _setstack ? _setstack.m_21205_()
							: ItemStack.f_41583_)
							.m_41663_(Enchantments.f_44953_, 5);
					// Last message of the chain. Once both enchantments are at 5, catches still
					// roll but change nothing.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("§6Your Rod Just got a \"LUCK OF THE SEA V\" Upgrade!"),
								false);
					}
				}
			}
		}
	}
}
