/*
 * Defines a fishing rod item with the same use flow and five-item repair list as
 * CoralyFishingRodItem. It passes 1024 to m_41503_, returns 14 from m_6473_, ties its hook to
 * LUCKY_CORALY_FISHING_ROD and adds two tooltip lines. A hook cast from a coraly rod and one cast
 * from this rod each reject the other's item.
 */
package net.selnelin.betterfishingrods.item;

import java.util.List;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;

public class LuckyCoralyFishingRodItem extends FishingRodItem {
	public LuckyCoralyFishingRodItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41503_(1024));
		setRegistryName("lucky_coraly_fishing_rod");
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// Matching is by the item from m_41720_ against five block items, and the list is rebuilt
		// on each call.
		return List.of(Blocks.f_50584_.m_5456_(), Blocks.f_50585_.m_5456_(),
				Blocks.f_50586_.m_5456_(), Blocks.f_50587_.m_5456_(),
				Blocks.f_50588_.m_5456_()).contains(repairitem.m_41720_());
	}

	@Override
	public int m_6473_() {
		return 14;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		if (entity.f_36083_ != null) {
			if (!world.m_5776_()) {
				// Only where m_5776_ is false: the amount from the live hook's m_37156_ goes to
				// m_41622_, and the callback gets the player and the hand used.
				itemstack.m_41622_(entity.f_36083_.m_37156_(itemstack), entity,
						user -> user.m_21190_(hand));
			}
			// Pitch is 0.4 / (r * 0.4 + 0.8) for r in [0, 1); r = 0.25 gives 0.4 / 0.9, about
			// 0.444.
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11939_, SoundSource.NEUTRAL, 1f,
					0.4f / (world.m_5822_().nextFloat() * 0.4f + 0.8f));
			world.m_151545_(entity, GameEvent.f_157814_, entity);
		} else {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5f,
					0.4f / (world.m_5822_().nextFloat() * 0.4f + 0.8f));
			if (!world.m_5776_()) {
				int lureSpeed = EnchantmentHelper.m_44916_(itemstack);
				int luck = EnchantmentHelper.m_44904_(itemstack);
				world.m_7967_(new FishingHook(entity, world, luck, lureSpeed) {
					@Override
					public boolean m_37136_(Player player) {
						// Keeps the hook only if m_146910_ is false, m_6084_ is true, either hand
						// holds LUCKY_CORALY_FISHING_ROD and m_20280_ is not above 1024.0; a plain
						// coraly rod in hand fails this.
						if (!player.m_146910_() && player.m_6084_()
								&& (player.m_21205_().m_150930_(
										BetterFishingRodsModItems.LUCKY_CORALY_FISHING_ROD)
										|| player.m_21206_().m_150930_(
												BetterFishingRodsModItems.LUCKY_CORALY_FISHING_ROD))
								&& !(this.m_20280_(player) > 1024.0)) {
							return false;
						}
						m_146870_();
						return true;
					}
				});
			}
			entity.m_36246_(Stats.f_12982_.m_12902_(this));
			world.m_151545_(entity, GameEvent.f_157813_, entity);
		}
		// The same stack is returned on every path, wrapped with the m_5776_ result as the second
		// argument.
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// Both lines are appended after the ones super adds, in the order written.
		list.add(new TextComponent(
				"\u00A73Gain Water Breathing (0:08) * Fishing Level on Catch"));
		list.add(new TextComponent(
				"\u00A72Gain Luck (0:10) * Fishing Level on Catch"));
	}
}
