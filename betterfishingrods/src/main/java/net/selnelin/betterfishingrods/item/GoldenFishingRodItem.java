/*
 * Defines a fishing rod item that follows CoralyFishingRodItem's two-branch use action on the
 * player's f_36083_. It differs by passing 1024 to m_41503_, returning 14 from m_6473_, having no
 * m_6832_ override, tying its hook to GOLDEN_FISHING_ROD and showing a different tooltip line.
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
import net.minecraft.world.level.gameevent.GameEvent;

public class GoldenFishingRodItem extends FishingRodItem {
	public GoldenFishingRodItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41503_(1024));
		setRegistryName("golden_fishing_rod");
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
				// Runs only where m_5776_ is false. The hook reports the amount through m_37156_,
				// and the callback calls m_21190_ on the player with the hand in use.
				itemstack.m_41622_(entity.f_36083_.m_37156_(itemstack), entity, user -> {
					user.m_21190_(hand);
				});
			}
			// Volume 1 widens to 1f. The pitch falls between about 0.333 and 0.5; for example, a
			// roll of 0 gives 0.4 / 0.8 = 0.5.
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11939_, SoundSource.NEUTRAL, 1, 0.4f / (world.m_5822_().nextFloat() * 0.4f + 0.8f));
			world.m_151545_(entity, GameEvent.f_157814_, entity);
		} else {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5f, 0.4f / (world.m_5822_().nextFloat() * 0.4f + 0.8f));
			if (!world.m_5776_()) {
				// Both values are read from this rod's stack and passed as ints before the hook
				// exists, so later changes to the stack's enchantments do not alter a hook already
				// cast.
				int lureSpeed = EnchantmentHelper.m_44916_(itemstack);
				int luck = EnchantmentHelper.m_44904_(itemstack);
				world.m_7967_(new FishingHook(entity, world, luck, lureSpeed) {
					@Override
					public boolean m_37136_(Player player) {
						// The hook stays, returning false, only while m_146910_ is false, m_6084_
						// is true, a hand holds GOLDEN_FISHING_ROD and m_20280_ is at most 1024.0;
						// otherwise m_146870_ runs and true is returned.
						if (!player.m_146910_() && player.m_6084_() && (player.m_21205_().m_150930_(
								BetterFishingRodsModItems.GOLDEN_FISHING_ROD) || player.m_21206_()
										.m_150930_(BetterFishingRodsModItems.GOLDEN_FISHING_ROD))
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
		list.add(new TextComponent("\u00A7e1% * Fishing Level Chance to Repair Rod On Catch"));
	}
}
