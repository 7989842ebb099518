/*
 * Trades one held EPIC_ENCHANTMENT_BOOK for a stack that EnchantmentHelper.m_44877_ builds from a
 * fresh Random, an Items.f_42517_ stack and the number 45. The main hand is tried first, and the
 * off hand only if that fails, so one call uses at most one book. The held stack is swapped for a
 * fresh stack one smaller, and a ServerPlayer's inventory gets m_6596_ after the swap.
 */
package net.selnelin.betterfishingrods.procedures;

import java.util.Random;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.items.ItemHandlerHelper;

public class EpicEnchantmentBookProcedureProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// For a non-living entity, ItemStack.f_41583_'s item is compared instead of a hand item.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_().m_41720_() : ItemStack.f_41583_.m_41720_()) == BetterFishingRodsModItems.EPIC_ENCHANTMENT_BOOK) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.EPIC_ENCHANTMENT_BOOK);
				// Only the count survives the replacement, reduced by one: 2 held becomes 1, and 1
				// held becomes 0.
				_setstack.m_41764_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_().m_41613_() : ItemStack.f_41583_.m_41613_()) - 1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.m_150109_().m_6596_();
			}
			if (entity instanceof Player _player) {
				// A fresh Random on each call, and 45 in place of the common book's 15; the count
				// is then forced to 1.
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 45, false);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_().m_41720_() : ItemStack.f_41583_.m_41720_()) == BetterFishingRodsModItems.EPIC_ENCHANTMENT_BOOK) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.EPIC_ENCHANTMENT_BOOK);
				// The off-hand count less one, for example 4 becomes 3.
				_setstack.m_41764_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_().m_41613_() : ItemStack.f_41583_.m_41613_()) - 1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.m_150109_().m_6596_();
			}
			// The reward is the same as in the main-hand branch, given after the hand is updated.
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 45, false);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}
}
