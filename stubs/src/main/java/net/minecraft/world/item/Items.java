// Stand-in for Minecraft's Items: the vanilla items the mod names and the few the host needs, each under
// its game registry name.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item f_41852_ = register("minecraft:air", new Item(new Item.Properties()));
	public static final Item f_42401_ = register("minecraft:string", new Item(new Item.Properties()));
	public static final Item f_42518_ = register("minecraft:slime_ball", new Item(new Item.Properties()));
	public static final Item f_42616_ = register("minecraft:emerald", new Item(new Item.Properties()));
	public static final Item f_42517_ = register("minecraft:book", new Item(new Item.Properties()));
	public static final Item f_42690_ = register("minecraft:enchanted_book", new Item(new Item.Properties().m_41487_(1)));
	/**
	 * These meats, like cod below, carry no food properties here, so using one passes, while in
	 * Minecraft each is a food that is eaten.
	 */
	public static final Item f_42581_ = register("minecraft:chicken", new Item(new Item.Properties()));
	public static final Item f_42485_ = register("minecraft:porkchop", new Item(new Item.Properties()));
	public static final Item f_42579_ = register("minecraft:beef", new Item(new Item.Properties()));
	public static final Item f_42658_ = register("minecraft:mutton", new Item(new Item.Properties()));
	public static final Item f_42404_ = register("minecraft:wheat_seeds", new Item(new Item.Properties()));
	public static final Item f_42523_ = register("minecraft:fishing_rod", new FishingRodItem(new Item.Properties().m_41503_(64)));
	public static final Item f_42526_ = register("minecraft:cod", new Item(new Item.Properties()));

	public static Item register(String name, Item item) {
		ForgeRegistries.ITEMS.register(item.setRegistryName(name));
		return item;
	}
}
