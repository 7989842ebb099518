/*
 * Defines the legendary enchantment book item; on use it calls
 * LegendaryEnchantmentBookProcedureProcedure with the player, which EnchantmentBooksTest expects
 * to take one book and give one enchanted book at level III.
 */
package net.selnelin.betterfishingrods.item;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.selnelin.betterfishingrods.procedures.LegendaryEnchantmentBookProcedureProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class LegendaryEnchantmentBookItem extends Item {
	public LegendaryEnchantmentBookItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41487_(64).m_41497_(Rarity.COMMON));
		setRegistryName("legendary_enchantment_book");
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The base result comes first and is returned unchanged after the procedure has run.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		LegendaryEnchantmentBookProcedureProcedure.execute(entity);
		return ar;
	}
}
