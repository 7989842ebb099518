/*
 * Counts catches made with a fishing rod and raises the held stack's FISHING enchantment one level
 * at a time, from 0 up to 5. Each ItemFishedEvent passes the entity that fished into one private
 * routine, which re-reads that entity's m_21205_ stack at every step. Progress is stored on the
 * stack itself as a "FishingXp" number, so it stays with the item. When the count reaches the
 * threshold for the current level (10, 25, 50, 100 or 250), the level rises by one, the count
 * resets to 0 and a player is told; otherwise a player is told how much is still missing.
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
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FishingLevelUpsProcedure {
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		// Forwards the entity that did the fishing; every step below works on the stack that
		// entity holds.
		execute(event, event.getEntity());
	}

	/**
	 * Runs the same progression for callers that have no event, passing null in its place.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		// A null entity ends the call with no change.
		if (entity == null)
			return;
		// Only stacks whose m_41611_ text contains "Fishing Rod" take part; a non-living entity
		// falls back to ItemStack.f_41583_.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("Fishing Rod")) {
			// Level 5 is the cap, so at 5 or above a catch adds nothing. Below it, every catch
			// first adds 1 to FishingXp (read with m_128459_, written back with m_128347_) before
			// any threshold is checked, so the catch that reaches a threshold counts toward it.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) < 5) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp",
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") + 1);
				// Level 0 to 1 is tested with EnchantmentHelper.m_44843_ rather than
				// getEnchantmentLevel, and no old FISHING entry is removed before adding level 1.
				if (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) == 0) {
					// Example: a rod with FishingXp 9 reaches 10 on this catch, gets level 1 and
					// has its count set back to 0.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 10) {
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING.get(), 1);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						// The message goes only to a Player, and only when f_19853_.m_5776_() is
						// false; the level-up text passes false as the second argument, while the
						// progress text passes true.
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up"), false);
					} else {
						// Shows 10 minus FishingXp; DecimalFormat("###") prints the stored double
						// with no decimal places, so 10 - 4.0 shows as "6".
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72You Need \u00A76" + new java.text.DecimalFormat("###").format(
									10 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp")) + "\u00A72 More XP on Your Rod"), true);
					}
				}
				// The level checks are separate ifs, not else-ifs, and run in order, so a stack
				// raised in one block is checked again at its new level in the same call. Example:
				// a level-0 rod reaching 10 becomes level 1 with FishingXp 0, then this block sees
				// 0 < 25 and sends a player "You Need 25".
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) == 1) {
					// Level 1 needs 25 XP to reach level 2.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 25) {
						// Reads the stack's enchantments as a map, removes the current FISHING
						// entry and writes the map back with m_44865_, so that the later m_41663_
						// call adds level 2 in place of the old entry rather than next to it.
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						// The containsKey guard skips the rewrite when FISHING is not in the map.
						if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING.get())) {
							_enchantments.remove(BetterFishingRodsModEnchantments.FISHING.get());
							EnchantmentHelper.m_44865_(_enchantments, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING.get(), 2);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						// The level-up text repeats the rod's m_41611_ text, read after the new
						// level has been applied.
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up"), false);
					} else {
						// Example: FishingXp 20 after this catch gives 25 - 20, shown as "5".
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72You Need \u00A76" + new java.text.DecimalFormat("###").format(
									25 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp")) + "\u00A72 More XP on Your Rod"), true);
					}
				}
				// Level 2 to 3 follows the same remove, re-add, reset and message steps as the
				// block above, with a threshold of 50.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) == 2) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 50) {
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING.get())) {
							_enchantments.remove(BetterFishingRodsModEnchantments.FISHING.get());
							EnchantmentHelper.m_44865_(_enchantments, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING.get(), 3);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up"), false);
					} else {
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72You Need \u00A76" + new java.text.DecimalFormat("###").format(
									50 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp")) + "\u00A72 More XP on Your Rod"), true);
					}
				}
				// Level 3 to 4, with a threshold of 100.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) == 3) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 100) {
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING.get())) {
							_enchantments.remove(BetterFishingRodsModEnchantments.FISHING.get());
							EnchantmentHelper.m_44865_(_enchantments, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING.get(), 4);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up"), false);
					} else {
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72You Need \u00A76" + new java.text.DecimalFormat("###").format(
									100 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp")) + "\u00A72 More XP on Your Rod"), true);
					}
				}
				// Level 4 to 5, with a threshold of 250; no block matches level 5, and the outer <
				// 5 test stops later catches from adding XP.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) == 4) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 250) {
						Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING.get())) {
							_enchantments.remove(BetterFishingRodsModEnchantments.FISHING.get());
							EnchantmentHelper.m_44865_(_enchantments, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING.get(), 5);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up"), false);
					} else {
						// Example: at level 4 with FishingXp 200, the message shows 250 - 200,
						// that is "50".
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A72You Need \u00A76" + new java.text.DecimalFormat("###").format(
									250 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp")) + "\u00A72 More XP on Your Rod"), true);
					}
				}
			}
		}
	}
}
