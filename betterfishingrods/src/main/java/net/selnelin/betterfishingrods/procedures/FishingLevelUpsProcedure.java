/*
 * Levels up the custom Fishing enchantment on a rod as the player catches items. Each fished item
 * reaches the event handler, which passes the player to the private execute method. That method
 * checks the held stack's name and adds one to a "FishingXp" number kept in the stack's tag. It
 * then runs threshold checks in order, one for each current level from 0 to 4, needing 10, 25, 50,
 * 100 and 250 XP. Passing a threshold rewrites the enchantment one level higher and resets the XP
 * to 0; otherwise the player is told how much XP is still needed. The rod's tag and enchantment
 * list are the only state, so progress stays with the item.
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
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FishingLevelUpsProcedure {
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		Player entity = event.getPlayer();
		// The event is forwarded, but execute reads only the entity.
		execute(event, entity);
	}

	/**
	 * Entry point for callers that have no event; passing null works because execute never reads
	 * its event parameter.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		// A call with no entity ends here, before any stack lookup.
		if (entity == null)
			return;
		// Each catch adds one XP to the held rod; reaching the threshold of its current level raises the Fishing enchantment by one
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("Fishing Rod")) {
			// The name test above matches on display text, so a rod whose name lacks "Fishing Rod"
			// is skipped. Level 5 is the cap: a rod already at 5 gains no XP and gets no message.
			if (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) < 5) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp",
						((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") + 1));
				// The level blocks are separate ifs, not else-ifs, and each one re-reads the
				// level, so a level-up falls through into the next block in the same catch.
				// Example: a level-0 rod at 9 XP goes to 10 and reaches level 1 with XP 0; the
				// level-1 block then sees 0 < 25 and also sends "You Need 25 More XP".
				if (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) == 0) {
					// The XP was raised above, so this compares the count after the catch; a fresh
					// rod reaches level 1 on its tenth catch. At level 0 there is no Fishing entry
					// to replace, so the enchantment is added directly, without the
					// remove-and-rewrite step the higher levels use.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 10) {
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING, 1);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						// The level-up message passes false as its second argument, while the
						// progress messages pass true.
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up")), false);
					} else {
						// The remaining XP is the threshold minus the stored double, and
						// DecimalFormat("###") prints it without a fraction: at 3 XP this shows
						// "7".
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "You Need " + "\u00A76" + new java.text.DecimalFormat("###").format((10 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp"))) + "\u00A72" + " More XP on Your Rod")), true);
					}
				}
				if (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) == 1) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 25) {
						{
							// The rod's enchantment map is read, its Fishing entry is dropped and
							// the map is written back, so that after the add below the rod carries
							// only the new level.
							Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							// If the map has no Fishing entry, the rewrite is skipped, but the add
							// below still runs.
							if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING)) {
								_enchantments.remove(BetterFishingRodsModEnchantments.FISHING);
								EnchantmentHelper.m_44865_(_enchantments, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							}
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING, 2);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up")), false);
					} else {
						// Example: at level 1 with 7 XP, 25 - 7 prints "18".
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "You Need " + "\u00A76" + new java.text.DecimalFormat("###").format((25 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp"))) + "\u00A72" + " More XP on Your Rod")), true);
					}
				}
				// Reaching 50 here sets level 3 with XP 0, and the level-3 block that follows then
				// reports "You Need 100 More XP".
				if (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) == 2) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 50) {
						{
							Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING)) {
								_enchantments.remove(BetterFishingRodsModEnchantments.FISHING);
								EnchantmentHelper.m_44865_(_enchantments, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							}
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING, 3);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up")), false);
					} else {
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "You Need " + "\u00A76" + new java.text.DecimalFormat("###").format((50 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp"))) + "\u00A72" + " More XP on Your Rod")), true);
					}
				}
				// Going from 3 to 4 also falls through, and the level-4 block reports 250 needed.
				if (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) == 3) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 100) {
						{
							Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING)) {
								_enchantments.remove(BetterFishingRodsModEnchantments.FISHING);
								EnchantmentHelper.m_44865_(_enchantments, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							}
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING, 4);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up")), false);
					} else {
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "You Need " + "\u00A76" + new java.text.DecimalFormat("###").format((100 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp"))) + "\u00A72" + " More XP on Your Rod")), true);
					}
				}
				// Level 4 needs 250 XP before the enchantment is replaced with level 5, after
				// which the level-5 check at the top stops all further XP.
				if (EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) == 4) {
					// From a fresh rod, 10 + 25 + 50 + 100 + 250 = 435 catches reach level 5. No
					// block for level 5 follows, so this is the one level-up with no progress
					// message after it.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp") >= 250) {
						{
							// This is the same replace step as the lower levels, here swapping
							// level 4 for 5.
							Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							if (_enchantments.containsKey(BetterFishingRodsModEnchantments.FISHING)) {
								_enchantments.remove(BetterFishingRodsModEnchantments.FISHING);
								EnchantmentHelper.m_44865_(_enchantments, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
							}
						}
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(BetterFishingRodsModEnchantments.FISHING, 5);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("FishingXp", 0);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "Your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + "\u00A72 Has Leveled Up")), false);
					} else {
						// The first catch after reaching level 4 leaves 1 XP, so this shows "249".
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(("\u00A72" + "You Need " + "\u00A76" + new java.text.DecimalFormat("###").format((250 - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("FishingXp"))) + "\u00A72" + " More XP on Your Rod")), true);
					}
				}
			}
		}
	}
}
