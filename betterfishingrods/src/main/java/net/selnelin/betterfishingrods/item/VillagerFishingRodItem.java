/*
 * Defines a fishing rod item in the mod's rod tab, built with the value 128 passed to m_41503_,
 * repairable with one item, and showing an extra tooltip line. Using it has two paths, chosen by
 * the player's f_36083_ field. When a hook is already out, the server applies m_41622_ to the held
 * stack, then a sound and a game event follow. When no hook is out, a cast sound plays, the server
 * spawns a new anonymous FishingHook, and a stat is recorded. That hook keeps itself alive only
 * while the player passes its checks and holds VILLAGER_FISHING_ROD in either hand.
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

public class VillagerFishingRodItem extends FishingRodItem {
	public VillagerFishingRodItem() {
		// The properties are built inline because super must be the first statement, so nothing
		// can be prepared before this call.
		super(new Item.Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41503_(128));
		setRegistryName("villager_fishing_rod");
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// The one-element list makes this true only when the repair stack's item is
		// Items.f_42616_; to accept more repair items, add them to the list.
		return List.of(Items.f_42616_).contains(repairitem.m_41720_());
	}

	@Override
	public int m_6473_() {
		return 6;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// Calling super first keeps any lines the parent adds, so the custom line appears after
		// them.
		super.m_7373_(itemstack, world, list, flag);
		list.add(new TextComponent("\u00A7a1% * Fishing Level to get Emeralds on Catch"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// This same stack object is returned at the end, so the caller sees any change made to it
		// here.
		ItemStack itemstack = entity.m_21120_(hand);
		// A non-null f_36083_ means a hook is already out, so this use retrieves it instead of
		// casting a new one.
		if (entity.f_36083_ != null) {
			// Only the stack change is limited to when m_5776_ is false; the sound and the game
			// event below run in both cases.
			if (!world.m_5776_()) {
				// The amount comes from the hook's m_37156_, which is given this stack; the lambda
				// calls m_21190_ with the hand that was used.
				itemstack.m_41622_(entity.f_36083_.m_37156_(itemstack), entity,
						user -> user.m_21190_(hand));
			}
			// The pitch is 0.4 divided by a value in [0.8, 1.2), so it falls in (0.333, 0.5]; for
			// example, nextFloat 0.5 gives 0.4 / 1.0 = 0.4.
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11939_, SoundSource.NEUTRAL, 1.0F,
					0.4F / (world.m_5822_().nextFloat() * 0.4F + 0.8F));
			world.m_151545_(entity, GameEvent.f_157814_, entity);
		} else {
			// The cast sound uses volume 0.5, against 1.0 on retrieve, with the same pitch range.
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5F,
					0.4F / (world.m_5822_().nextFloat() * 0.4F + 0.8F));
			if (!world.m_5776_()) {
				int lureSpeed = EnchantmentHelper.m_44916_(itemstack);
				int luck = EnchantmentHelper.m_44904_(itemstack);
				// Lure level sets the wait speed and luck level the loot; the hook takes luck
				// first.
				world.m_7967_(new FishingHook(entity, world, luck, lureSpeed) {
					// Returning false keeps the hook; any failed check calls m_146870_ on the hook
					// and returns true.
					@Override
					public boolean m_37136_(Player player) {
						// All four must hold: m_146910_ false, m_6084_ true, the rod in the main
						// or off hand, and m_20280_ for the player at most 1024.0. Checking the
						// registered item rather than this stack means any stack of that item
						// counts.
						if (!player.m_146910_() && player.m_6084_() && (player.m_21205_().m_150930_(BetterFishingRodsModItems.VILLAGER_FISHING_ROD) || player.m_21206_().m_150930_(BetterFishingRodsModItems.VILLAGER_FISHING_ROD))
								&& !(this.m_20280_(player) > 1024.0D)) {
							return false;
						} else {
							this.m_146870_();
							return true;
						}
					}
				});
			}
			// This sits outside the m_5776_ check, so the stat call runs in both cases.
			entity.m_36246_(Stats.f_12982_.m_12902_(this));
			world.m_151545_(entity, GameEvent.f_157813_, entity);
		}
		// The second argument evaluates world.m_5776_() again rather than reusing an earlier
		// result.
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}
}
