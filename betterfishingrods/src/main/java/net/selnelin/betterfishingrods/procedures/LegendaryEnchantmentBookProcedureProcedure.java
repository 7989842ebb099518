/*
 * Uses up one legendary enchantment book from the entity's main hand, or from its off hand if the
 * main hand holds none. A player then receives one item enchanted at level 60 with treasure
 * enchantments allowed. Only one hand is handled per call.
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

public class LegendaryEnchantmentBookProcedureProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The main hand takes priority, so holding books in both hands uses only the main-hand
		// one.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK);
				// Writing back a new stack with count minus one uses up one book; a single book
				// leaves the hand empty. Tag data from the held stack is not carried over.
				_setstack.m_41764_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
			}
			if (entity instanceof ServerPlayer _player)
				_player.m_150109_().m_6596_();
			if (entity instanceof Player _player) {
				// The reward is enchanted at level 60 with treasure allowed. Only players receive
				// it, and any part that doesn't fit the inventory is dropped.
				ItemStack _setstack = EnchantmentHelper.m_44877_(new Random(), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK) {
			// Off-hand version of the branch above, with the same count handling and reward.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK);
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
		}
	}
}
