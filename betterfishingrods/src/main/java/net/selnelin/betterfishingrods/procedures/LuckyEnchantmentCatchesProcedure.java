/*
 * Raises enchantment levels on the held stack in place when a player reels in a catch. Two
 * independent rolls run, each succeeding with probability 0.03 times what m_44843_ returns for
 * FISHING on that stack. The first roll raises Enchantments.f_44954_ by one level and the second
 * raises Enchantments.f_44953_. Each raise reads the current level, removes the old entry through
 * the enchantment map, then adds the enchantment at the next level and tells the player the new
 * level in chat. Levels climb 0 to 5 one step per success and stay put from 5 on.
 */
package net.selnelin.betterfishingrods.procedures;

import java.util.Map;

import javax.annotation.Nullable;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.minecraft.network.chat.TextComponent;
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

@Mod.EventBusSubscriber
public class LuckyEnchantmentCatchesProcedure {
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		Player entity = event.getPlayer();
		// Only the player is forwarded; the caught items play no part in the rolls.
		execute(event, entity);
	}

	/**
	 * Same upgrade logic for callers outside the fishing event.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		// A null entity returns before any roll.
		if (entity == null)
			return;
		// Same text gate as the drop rolls: only a held stack whose text contains "Fishing Rod"
		// can be upgraded.
		if ((entity instanceof LivingEntity _livEnt137 ? _livEnt137.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("Fishing Rod")) {
			// There is no base chance, only 0.03 per FISHING level. At 0 it succeeds only on a
			// draw of exactly 0.0, and at 2 the chance is 0.06.
			if (Math.random() <= (0.03 * (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt139 ? _livEnt139.m_21205_() : ItemStack.f_41583_))))) {
				// Only one else-if branch runs per roll, so a single success raises the level by
				// at most one. At 5 or above no branch matches and the roll changes nothing.
				if ((EnchantmentHelper.m_44843_(Enchantments.f_44954_, (entity instanceof LivingEntity _livEnt141 ? _livEnt141.m_21205_() : ItemStack.f_41583_))) == 0) {
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44954_, 1);
					// The chat message is sent only when m_5776_ is false on the player's level,
					// but the enchantment above is added either way.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LURE I\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44954_, (entity instanceof LivingEntity _livEnt145 ? _livEnt145.m_21205_() : ItemStack.f_41583_))) == 1) {
					{
						// Copy the stack's enchantments, drop the f_44954_ entry and write the map
						// back with m_44865_. The add that follows then puts on a single entry at
						// the next level. Example: from 1 the old entry is removed and it is added
						// at 2.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						// If the key is missing, nothing is written back and the add still goes
						// ahead.
						if (_enc.containsKey(Enchantments.f_44954_)) {
							_enc.remove(Enchantments.f_44954_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44954_, 2);
					// The message text names the level just added, here 2.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LURE II\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44954_, (entity instanceof LivingEntity _livEnt154 ? _livEnt154.m_21205_() : ItemStack.f_41583_))) == 2) {
					{
						// Same remove-then-add step, taking level 2 to 3.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						if (_enc.containsKey(Enchantments.f_44954_)) {
							_enc.remove(Enchantments.f_44954_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44954_, 3);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LURE III\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44954_, (entity instanceof LivingEntity _livEnt163 ? _livEnt163.m_21205_() : ItemStack.f_41583_))) == 3) {
					{
						// Same step, taking level 3 to 4.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						if (_enc.containsKey(Enchantments.f_44954_)) {
							_enc.remove(Enchantments.f_44954_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44954_, 4);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LURE IV\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44954_, (entity instanceof LivingEntity _livEnt172 ? _livEnt172.m_21205_() : ItemStack.f_41583_))) == 4) {
					{
						// Last step of this ladder: level 4 becomes 5, and from then on this roll
						// has no effect.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						if (_enc.containsKey(Enchantments.f_44954_)) {
							_enc.remove(Enchantments.f_44954_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44954_, 5);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LURE V\" Upgrade!"), (false));
				}
			}
			// Second roll with its own Math.random() draw and the same 0.03-per-FISHING-level
			// chance. Both rolls can succeed on one catch, raising both enchantments together.
			if (Math.random() <= (0.03 * (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, (entity instanceof LivingEntity _livEnt163 ? _livEnt163.m_21205_() : ItemStack.f_41583_))))) {
				// Same ladder for Enchantments.f_44953_. From 0 it is simply added at 1 without
				// touching the map.
				if ((EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt165 ? _livEnt165.m_21205_() : ItemStack.f_41583_))) == 0) {
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44953_, 1);
					// As in the first ladder, this message depends on m_5776_ being false, while
					// the add does not.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LUCK OF THE SEA I\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt169 ? _livEnt169.m_21205_() : ItemStack.f_41583_))) == 1) {
					{
						// Clear the level-1 entry and write the map back so the add below leaves a
						// single entry at level 2.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						if (_enc.containsKey(Enchantments.f_44953_)) {
							_enc.remove(Enchantments.f_44953_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44953_, 2);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LUCK OF THE SEA II\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt178 ? _livEnt178.m_21205_() : ItemStack.f_41583_))) == 2) {
					{
						// Same step, taking level 2 to 3.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						if (_enc.containsKey(Enchantments.f_44953_)) {
							_enc.remove(Enchantments.f_44953_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44953_, 3);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LUCK OF THE SEA III\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt187 ? _livEnt187.m_21205_() : ItemStack.f_41583_))) == 3) {
					{
						// Same step, taking level 3 to 4.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						if (_enc.containsKey(Enchantments.f_44953_)) {
							_enc.remove(Enchantments.f_44953_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44953_, 4);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LUCK OF THE SEA IV\" Upgrade!"), (false));
				} else if ((EnchantmentHelper.m_44843_(Enchantments.f_44953_, (entity instanceof LivingEntity _livEnt196 ? _livEnt196.m_21205_() : ItemStack.f_41583_))) == 4) {
					{
						// Final step: 4 becomes 5. A stack already at 5 matches no branch, so the
						// roll does nothing.
						Map<Enchantment, Integer> _enc = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						if (_enc.containsKey(Enchantments.f_44953_)) {
							_enc.remove(Enchantments.f_44953_);
							EnchantmentHelper.m_44865_(_enc, entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_);
						}
					}
					(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44953_, 5);
					// The message is skipped for non-player entities, though a non-player
					// LivingEntity's stack is still upgraded.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("\u00A76Your Rod Just got a \"LUCK OF THE SEA V\" Upgrade!"), (false));
				}
			}
		}
	}
}
