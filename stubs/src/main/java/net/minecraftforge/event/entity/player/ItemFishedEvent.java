// Stand-in for Forge's ItemFishedEvent: posted when a hook is reeled in with a catch; cancelable.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemFishedEvent extends Event {
	private final int rodDamage;
	private final FishingHook hook;

	/**
	 * Stacks ignored; Forge keeps them for getDrops.
	 */
	public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, FishingHook hook) {
		this.rodDamage = rodDamage;
		this.hook = hook;
	}

	public Player getPlayer() {
		return hook.getPlayerOwner();
	}

	public int getRodDamage() {
		return rodDamage;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}
}
