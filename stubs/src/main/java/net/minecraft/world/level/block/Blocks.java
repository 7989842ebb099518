// Stand-in for Minecraft's Blocks: the blocks the mod names, each with its item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Each block is only a plain item registered as minecraft:name with default properties, unlike the
 * game, whose blocks carry states and separate block items.
 */
public class Blocks {
	public static final Block f_50584_ = register("tube_coral_block");
	public static final Block f_50585_ = register("brain_coral_block");
	public static final Block f_50586_ = register("bubble_coral_block");
	public static final Block f_50587_ = register("fire_coral_block");
	public static final Block f_50588_ = register("horn_coral_block");
	// The wheat crop block's item is its seeds.
	public static final Block f_50092_ = new Block(Items.f_42404_);
	public static final Block f_50089_ = register("diamond_ore");
	public static final Block f_49997_ = register("coal_ore");
	public static final Block f_50264_ = register("emerald_ore");
	public static final Block f_49995_ = register("gold_ore");
	public static final Block f_50173_ = register("redstone_ore");
	public static final Block f_49996_ = register("iron_ore");
	public static final Block f_50059_ = register("lapis_ore");

	private static Block register(String name) {
		return new Block(Items.register("minecraft:" + name, new Item(new Item.Properties())));
	}
}
