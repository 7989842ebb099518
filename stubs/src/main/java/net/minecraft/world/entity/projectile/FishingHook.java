// Stand-in for Minecraft's FishingHook: a hook that stands at its player and always has a catch, one cod,
// when it is reeled in. There is no flight, waiting or bite.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

public class FishingHook extends Entity {
	private final Player owner;

	/**
	 * Luck and lure speed shape the game's loot and waiting time, which the stand-in does not have.
	 */
	public FishingHook(Player player, Level level, int luck, int lureSpeed) {
		super(level);
		this.owner = player;
		setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
		player.f_36083_ = this;
	}

	public Player getPlayerOwner() {
		return owner;
	}

	@Override
	public void tick() {
		m_37136_(owner);
	}

	/**
	 * Public in the stand-in, private in the game, so that the rods' hooks override it. Discards the hook
	 * when its player no longer holds a fishing rod, has gone, or is over 32 blocks away.
	 */
	public boolean m_37136_(Player player) {
		if (!player.m_146910_() && player.m_6084_() && (player.m_21205_().m_150930_(Items.f_42523_) || player.m_21206_().m_150930_(Items.f_42523_)) && !(m_20280_(player) > 1024.0)) {
			return false;
		}
		m_146870_();
		return true;
	}

	/**
	 * Reels in on a server: the catch goes through ItemFishedEvent and, unless a listener cancels it,
	 * into the level at the hook. Returns the damage the rod takes.
	 */
	public int m_37156_(ItemStack rod) {
		if (f_19853_.m_5776_() || m_37136_(owner))
			return 0;
		List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Items.f_42526_)));
		ItemFishedEvent event = new ItemFishedEvent(drops, 1, this);
		if (!MinecraftForge.EVENT_BUS.post(event)) {
			// The game also spawns experience and counts a caught fish; here only the items
			// appear.
			for (ItemStack drop : drops)
				f_19853_.m_7967_(new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), drop));
		}
		m_146870_();
		return event.getRodDamage();
	}

	/**
	 * A discarded hook is no longer its player's.
	 */
	@Override
	public void m_146870_() {
		super.m_146870_();
		owner.f_36083_ = null;
	}
}
