// Stand-in for Forge's ItemHandlerHelper: gives a player a stack, dropping what doesn't fit.
package net.minecraftforge.items;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemHandlerHelper {
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		if (stack.isEmpty() || player.m_150109_().add(stack))
			return;
		Level level = player.f_19853_;
		if (!level.m_5776_()) {
			// Forge spawns it 0.5 blocks higher.
			ItemEntity entity = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stack);
			entity.m_32010_(40);
			level.m_7967_(entity);
		}
	}
}
