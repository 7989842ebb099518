/*
 * Lucky rod variant registered as lucky_slimy_fishing_rod, repaired only with Items.f_42518_. Its
 * use handler damages the stack through the player's f_36083_ when that field is set. Otherwise it
 * creates a FishingHook whose check requires LUCKY_SLIMY_FISHING_ROD in hand. Its tooltip names
 * two timed effects, neither of which this class applies.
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

public class LuckySlimyFishingRodItem extends FishingRodItem {
	public LuckySlimyFishingRodItem() {
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41503_(1024));
		setRegistryName("lucky_slimy_fishing_rod");
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// Single-element list: true only when repairitem's m_41720_() equals Items.f_42518_.
		return List.of(Items.f_42518_).contains(repairitem.m_41720_());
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
				// Runs only when world.m_5776_() is false, so the damage is applied only on that
				// side.
				itemstack.m_41622_(entity.f_36083_.m_37156_(itemstack), entity, user -> user.m_21190_(hand));
			}
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11939_, SoundSource.NEUTRAL, 1.0F, 0.4F / (world.m_5822_().nextFloat() * 0.4F + 0.8F));
			world.m_151545_(entity, GameEvent.f_157814_, entity);
		} else {
			// Volume 0.5 and pitch 0.4 / (r * 0.4 + 0.8); with r = 0.25 from nextFloat the pitch
			// is 0.4 / 0.9, about 0.444.
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5F, 0.4F / (world.m_5822_().nextFloat() * 0.4F + 0.8F));
			if (!world.m_5776_()) {
				int lureSpeed = EnchantmentHelper.m_44916_(itemstack);
				int luck = EnchantmentHelper.m_44904_(itemstack);
				world.m_7967_(new FishingHook(entity, world, luck, lureSpeed) {
					public boolean m_37136_(Player player) {
						// Any failing check, such as m_20280_(player) at 1024.1 or the rod being
						// in neither held stack, makes the hook call m_146870_ and return true.
						if (!player.m_146910_() && player.m_6084_() && (player.m_21205_().m_150930_(BetterFishingRodsModItems.LUCKY_SLIMY_FISHING_ROD) || player.m_21206_().m_150930_(BetterFishingRodsModItems.LUCKY_SLIMY_FISHING_ROD)) && !(m_20280_(player) > 1024.0)) {
							return false;
						} else {
							m_146870_();
							return true;
						}
					}
				});
			}
			// Sits outside the m_5776_ guard, so the stat is awarded on both sides whenever a hook
			// is requested.
			entity.m_36246_(Stats.f_12982_.m_12902_(this));
			world.m_151545_(entity, GameEvent.f_157813_, entity);
		}
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// Appended after the base tooltip lines; the jump boost and luck are text only in this
		// class.
		list.add(new TextComponent("\u00A7aGain Jump Boost (0:05) * Fishing Level on Catch"));
		list.add(new TextComponent("\u00A72Gain Luck (0:10) * Fishing Level on Catch"));
	}
}
