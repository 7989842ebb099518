/*
 * Fishing-rod item, registered as lucky_fishing_rod, whose use handler branches on the player's
 * f_36083_ field. When the field is set, the stack takes the damage that object's m_37156_
 * reports. When it is null, a FishingHook tied to this rod is created from the stack's enchantment
 * levels. Damage and hook creation run only where world.m_5776_() is false, while sounds and game
 * events run either way.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class LuckyFishingRodItem extends FishingRodItem {
	public LuckyFishingRodItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41503_(1024));
		setRegistryName("lucky_fishing_rod");
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// With a one-element list this is true only when repairitem's m_41720_() equals
		// Items.f_42401_; any other item is refused.
		return List.of(Items.f_42401_).contains(repairitem.m_41720_());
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
				itemstack.m_41622_(entity.f_36083_.m_37156_(itemstack), entity, user -> user.m_21190_(hand));
			}
			// Pitch is 0.4 / (r * 0.4 + 0.8) with r from nextFloat in [0, 1): r = 0 gives 0.5, r =
			// 0.5 gives 0.4, and the pitch always stays above 1/3.
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11939_, SoundSource.NEUTRAL, 1.0F, 0.4F / (world.m_5822_().nextFloat() * 0.4F + 0.8F));
			world.m_151545_(entity, GameEvent.f_157814_, entity);
		} else {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5F, 0.4F / (world.m_5822_().nextFloat() * 0.4F + 0.8F));
			if (!world.m_5776_()) {
				// The two enchantment levels are passed to the hook as (luck, lureSpeed), the
				// reverse of the order they are read in.
				int lureSpeed = EnchantmentHelper.m_44916_(itemstack);
				int luck = EnchantmentHelper.m_44904_(itemstack);
				world.m_7967_(new FishingHook(entity, world, luck, lureSpeed) {
					// Returns false with no side effect only while m_146910_() is false, m_6084_()
					// is true, this rod is in either of the two held stacks and m_20280_(player)
					// is at most 1024.0; a value of 1024.0 passes, while 1024.5 calls m_146870_
					// and returns true.
					public boolean m_37136_(Player player) {
						if (!player.m_146910_() && player.m_6084_() && (player.m_21205_().m_150930_(BetterFishingRodsModItems.LUCKY_FISHING_ROD) || player.m_21206_().m_150930_(BetterFishingRodsModItems.LUCKY_FISHING_ROD)) && !(m_20280_(player) > 1024.0)) {
							return false;
						} else {
							m_146870_();
							return true;
						}
					}
				});
			}
			entity.m_36246_(Stats.f_12982_.m_12902_(this));
			world.m_151545_(entity, GameEvent.f_157813_, entity);
		}
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// Added after the base lines; it is text only, as nothing in this class applies the effect
		// it names.
		list.add(new TextComponent("\u00A72Gain Luck (0:10) * Fishing Level on Catch"));
	}
}
