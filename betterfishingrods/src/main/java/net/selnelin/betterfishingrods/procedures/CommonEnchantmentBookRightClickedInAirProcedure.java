/*
 * Trades one held COMMON_ENCHANTMENT_BOOK for a stack that EnchantmentHelper.m_44877_ builds from
 * a fresh Random, an Items.f_42517_ stack and the number 15. The main hand is checked first, and
 * the off hand only when the main hand lacks the book, so at most one book is used per call. The
 * held stack is replaced by a new stack of one fewer rather than edited in place. For a
 * ServerPlayer, the inventory's m_6596_ is called after the swap.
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

public class CommonEnchantmentBookRightClickedInAirProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// For a non-living entity, the test compares ItemStack.f_41583_'s item instead of a hand.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_().m_41720_() : ItemStack.f_41583_.m_41720_()) == BetterFishingRodsModItems.COMMON_ENCHANTMENT_BOOK) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.COMMON_ENCHANTMENT_BOOK);
				// The new stack is built from the item alone, so only the count carries over: 3
				// held becomes 2, and 1 held becomes a count of 0.
				_setstack.m_41764_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_().m_41613_() : ItemStack.f_41583_.m_41613_()) - 1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.m_150109_().m_6596_();
			}
			if (entity instanceof Player _player) {
				// A new Random is made on each call, and the result's count is forced to 1 before
				// it is handed over.
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 15, false);
				_setstack.m_41764_(1);
				// giveItemToPlayer receives the stack after the hand is already replaced, so the
				// book is used up before the reward is given.
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_().m_41720_() : ItemStack.f_41583_.m_41720_()) == BetterFishingRodsModItems.COMMON_ENCHANTMENT_BOOK) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.COMMON_ENCHANTMENT_BOOK);
				// The count is the off-hand count minus one, for example 5 becomes 4.
				_setstack.m_41764_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_().m_41613_() : ItemStack.f_41583_.m_41613_()) - 1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.m_150109_().m_6596_();
			}
			// The same reward is given here as in the main-hand branch.
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 15, false);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}
}
