// Stand-in for Minecraft's FishingRodItem, the base of the mod's rods, which cast and reel in themselves.
package net.minecraft.world.item;

/**
 * There is no use override here, so using the rod passes, where the game's rod casts or reels in.
 */
public class FishingRodItem extends Item {
	public FishingRodItem(Item.Properties properties) {
		super(properties);
	}
}
