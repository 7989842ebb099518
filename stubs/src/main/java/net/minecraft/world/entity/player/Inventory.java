// Stand-in for Minecraft's player Inventory: 36 slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	private final ItemStack[] items = new ItemStack[36];

	public Inventory() {
		Arrays.fill(items, ItemStack.f_41583_);
	}

	public int getContainerSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	/**
	 * Merges into stacks of the same item up to their stack size, then puts the rest in the first empty
	 * slot. Answers false, with the rest left in the stack, when there is no room.
	 */
	public boolean add(ItemStack stack) {
		for (ItemStack slot : items) {
			if (stack.isEmpty())
				return true;
			// Only the item is compared here; the game merges only stacks with the same tags, and
			// never merges items that wear out.
			if (!slot.isEmpty() && slot.m_41720_() == stack.m_41720_() && slot.m_41613_() < slot.m_41720_().getMaxStackSize()) {
				int moved = Math.min(stack.m_41613_(), slot.m_41720_().getMaxStackSize() - slot.m_41613_());
				slot.m_41764_(slot.m_41613_() + moved);
				stack.shrink(moved);
			}
		}
		if (stack.isEmpty())
			return true;
		for (int i = 0; i < items.length; i++) {
			if (items[i].isEmpty()) {
				items[i] = stack;
				return true;
			}
		}
		return false;
	}

	/**
	 * In the game this tells the client that the inventory changed.
	 */
	public void m_6596_() {
	}
}
