/*
 * Turns one held rare enchantment book into one randomly enchanted item for the entity holding it.
 * The main hand is checked first, and the off hand only when the main hand holds no such book, so
 * a player holding books in both hands spends just the main-hand one per call. The chosen hand's
 * stack is replaced with a book stack one smaller, then a freshly enchanted stack is handed to the
 * player.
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

public class RareEnchantmentBooksOpenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt
				? _livEnt.m_21205_()
				: ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.RARE_ENCHANTMENT_BOOK) {
			// Consume one book from the main hand
			if (entity instanceof LivingEntity _entity) {
				// The stack is rebuilt as a new one rather than shrunk in place: a hand with 3
				// books ends up with 2, and a hand with 1 ends up with count 0, which ItemStack
				// treats as empty.
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.RARE_ENCHANTMENT_BOOK);
				_setstack.m_41764_(
						(entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof ServerPlayer _player)
					_player.m_150109_().m_6596_();
			}
			// A living entity that is not a Player still loses the book here but receives nothing.
			if (entity instanceof Player _player) {
				// Each call builds a fresh Random and enchants a new stack, passing 30 and false
				// through unchanged.
				ItemStack _stktoadd = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 30, false);
				_stktoadd.m_41764_(1);
				// giveItemToPlayer puts the stack in the inventory, or drops it at the player when
				// there is no room.
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
		} else if ((entity instanceof LivingEntity _livEnt
				? _livEnt.m_21206_()
				: ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.RARE_ENCHANTMENT_BOOK) {
			// Consume one book from the off hand
			if (entity instanceof LivingEntity _entity) {
				// Same count rule as the main-hand branch, applied to the off hand: 2 books become
				// 1.
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.RARE_ENCHANTMENT_BOOK);
				_setstack.m_41764_(
						(entity instanceof LivingEntity _ent ? _ent.m_21206_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof ServerPlayer _player)
					_player.m_150109_().m_6596_();
			}
			// As in the main-hand branch, only a Player gets the enchanted item.
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 30, false);
				_stktoadd.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
		}
	}
}
