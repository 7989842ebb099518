/*
 * Defines a mod element that creates a creative item tab when initElements runs and publishes it
 * through the static tab field.
 */
package net.selnelin.betterfishingrods.itemgroup;

import net.selnelin.betterfishingrods.BetterFishingRodsModElements;
import net.selnelin.betterfishingrods.item.LuckyGoldenFishingRodItem;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@BetterFishingRodsModElements.ModElement.Tag
public class BetterFishingRodsItemGroup extends BetterFishingRodsModElements.ModElement {
	/**
	 * Stays null until initElements runs, so any read must come after initialization.
	 */
	public static ItemGroup tab;

	public BetterFishingRodsItemGroup(BetterFishingRodsModElements instance) {
		super(instance, 36);
	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabbetter_fishing_rods") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				// Builds a new stack of the lucky golden rod item on each call.
				return new ItemStack(LuckyGoldenFishingRodItem.block);
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				// Turns off the search box for this tab on the client.
				return false;
			}
		};
	}
}
