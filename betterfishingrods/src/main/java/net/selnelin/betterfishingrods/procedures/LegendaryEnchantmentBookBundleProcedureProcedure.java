/*
 * Uses up one legendary enchantment book bundle from the entity's main hand, or else from its off
 * hand. A player then receives five items, each enchanted at level 60 with treasure enchantments
 * allowed. Only one hand is handled per call. Main-hand and off-hand branches are identical apart
 * from the hand they read and write.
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

public class LegendaryEnchantmentBookBundleProcedureProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The main hand is checked first. If both hands hold a bundle, only the main-hand one is
		// used.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE) {
			if (entity instanceof LivingEntity _entity) {
				// The held stack is replaced by a new stack of the same item with one fewer in the
				// count. A count of 1 becomes 0, which leaves the hand empty. The new stack is
				// built from the item alone, so any tag data on the held stack is not carried
				// over.
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE);
				_setstack.m_41764_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
			}
			// Marking the server player's inventory as changed makes the new hand contents get
			// synced.
			if (entity instanceof ServerPlayer _player)
				_player.m_150109_().m_6596_();
			// The stack is reduced for any living entity, but rewards go only to players.
			if (entity instanceof Player _player) {
				// Each of the five blocks enchants its own fresh stack at level 60 with treasure
				// enchantments allowed, using a new Random, so each result is rolled separately.
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				// Forge's helper puts the stack in the player's inventory and drops any part that
				// doesn't fit.
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE) {
			// Off-hand mirror of the branch above. It is reached only when the main hand doesn't
			// hold a bundle.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK_BUNDLE);
				_setstack.m_41764_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
			}
			if (entity instanceof ServerPlayer _player)
				_player.m_150109_().m_6596_();
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}
}
