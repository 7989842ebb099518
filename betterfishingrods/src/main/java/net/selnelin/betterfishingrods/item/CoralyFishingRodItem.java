/*
 * Defines a fishing rod item whose use action branches on the player's f_36083_. When it is null,
 * the rod plays a sound and, where m_5776_ is false, spawns a FishingHook subclass bound to this
 * exact rod. Otherwise it passes that hook's m_37156_ result to the stack's m_41622_. Repair is
 * limited to five block items, and the tooltip gains one line.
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

public class CoralyFishingRodItem extends FishingRodItem {
	public CoralyFishingRodItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41503_(128));
		setRegistryName("coraly_fishing_rod");
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// The repair stack's m_41720_ item is matched against a list rebuilt on each call; any
		// other item returns false, whatever itemstack holds.
		return List.of(Blocks.f_50584_.m_5456_(), Blocks.f_50585_.m_5456_(),
				Blocks.f_50586_.m_5456_(), Blocks.f_50587_.m_5456_(),
				Blocks.f_50588_.m_5456_()).contains(repairitem.m_41720_());
	}

	@Override
	public int m_6473_() {
		// Returns 6, where the golden and lucky coraly rods return 14.
		return 6;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		if (entity.f_36083_ != null) {
			if (!world.m_5776_()) {
				// The lambda receives the player and calls m_21190_ with the hand that used the
				// rod.
				itemstack.m_41622_(entity.f_36083_.m_37156_(itemstack), entity,
						user -> user.m_21190_(hand));
			}
			// Pitch is 0.4 divided by a value in [0.8, 1.2), so it lies in (0.333, 0.5]; a roll of
			// 0.5 gives 0.4 / 1.0 = 0.4.
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11939_, SoundSource.NEUTRAL, 1f,
					0.4f / (world.m_5822_().nextFloat() * 0.4f + 0.8f));
			world.m_151545_(entity, GameEvent.f_157814_, entity);
		} else {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5f,
					0.4f / (world.m_5822_().nextFloat() * 0.4f + 0.8f));
			if (!world.m_5776_()) {
				// The hook takes luck before lure speed, the reverse of the order they are read
				// in here.
				int lureSpeed = EnchantmentHelper.m_44916_(itemstack);
				int luck = EnchantmentHelper.m_44904_(itemstack);
				world.m_7967_(new FishingHook(entity, world, luck, lureSpeed) {
					@Override
					public boolean m_37136_(Player player) {
						// Keeps the hook, returning false, only when m_146910_ is false, m_6084_
						// is true, either hand holds CORALY_FISHING_ROD and m_20280_ is at most
						// 1024.0. Holding any other rod, the lucky coraly one included, fails
						// this.
						if (!player.m_146910_() && player.m_6084_()
								&& (player.m_21205_().m_150930_(
										BetterFishingRodsModItems.CORALY_FISHING_ROD)
										|| player.m_21206_().m_150930_(
												BetterFishingRodsModItems.CORALY_FISHING_ROD))
								&& !(this.m_20280_(player) > 1024.0)) {
							return false;
						}
						m_146870_();
						return true;
					}
				});
			}
			// Runs whatever m_5776_ returns, with the stat keyed by this rod item, not the hook.
			entity.m_36246_(Stats.f_12982_.m_12902_(this));
			world.m_151545_(entity, GameEvent.f_157813_, entity);
		}
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(new TextComponent(
				"\u00A73Gain Water Breathing (0:08) * Fishing Level on Catch"));
	}
}
