/*
 * Consumes one bundle item from the main hand, or from the off hand when the main hand does not
 * hold it, and gives a player five single-count stacks. The hand is first rewritten with a fresh
 * stack one smaller. Each reward is then built by EnchantmentHelper.m_44877_ from an
 * Items.f_42517_ stack, with its own new Random, 60 and true, and handed over through
 * ItemHandlerHelper.giveItemToPlayer.
 */
package net.selnelin.betterfishingrods.procedures;

import java.util.Random;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.items.ItemHandlerHelper;

public class LegendaryEnchantmentBookBundleProcedureProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The main hand is checked first, so when both hands hold a bundle only the main-hand one
		// is used.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE.get()) {
			if (entity instanceof LivingEntity _entity) {
				// A fresh stack of the same item replaces the held one, with the count reduced by
				// one: holding 3 leaves 2, and holding 1 leaves a count of 0. Only the item and
				// the new count carry over to the new stack.
				ItemStack setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE.get());
				setstack.m_41764_((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, setstack);
				// For players, m_6596_ on the m_150109_ inventory runs right after the hand is
				// replaced.
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Rewards go only to players, so a living entity that is not a player still loses one
			// bundle but gets nothing. Each of the five blocks builds its stack with a new Random
			// instance.
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				// Forge's giveItemToPlayer inserts the stack into the inventory and drops whatever
				// does not fit near the player.
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21206_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE.get()) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE.get());
				setstack.m_41764_((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21206_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.OFF_HAND, setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}
}
