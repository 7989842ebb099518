/*
 * Follows the same consume-and-reward flow as the bundle procedure, but for the single book item,
 * with one reward instead of five. One item is removed from the main hand, or else from the off
 * hand. A player then gets one stack built by EnchantmentHelper.m_44877_ from Items.f_42517_ with
 * 60 and true.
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

public class LegendaryEnchantmentBookProcedureProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The main hand wins when both hands hold the item.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK.get()) {
			if (entity instanceof LivingEntity _entity) {
				// The held stack is replaced by a fresh stack one smaller: 1 becomes 0 and 4
				// becomes 3, and only the item and the count carry over.
				ItemStack setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK.get());
				setstack.m_41764_((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41613_() - 1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Only players receive the new stack, which is set to a count of 1 before
			// giveItemToPlayer.
			if (entity instanceof Player _player) {
				ItemStack _setstack = EnchantmentHelper.m_44877_((new Random()), new ItemStack(Items.f_42517_), 60, true);
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21206_() : ItemStack.f_41583_).m_41720_() == BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK.get()) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack setstack = new ItemStack(BetterFishingRodsModItems.LEGENDARY_ENCHANTMENT_BOOK.get());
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
		}
	}
}
