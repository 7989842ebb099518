/*
 * Creates each item of the mod as a static field, queuing it in a list, and registers the whole
 * list in declaration order when the mod bus fires the item registration event. Each item
 * constructor sets its own registry name and reads
 * BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS, so the tab value it passes is null unless
 * BetterFishingRodsModTabs.load has run before this class first initialises. Other classes, such
 * as the rods' hooks and the tab icon, refer back to these fields to recognise or show an item.
 */
package net.selnelin.betterfishingrods.init;

import java.util.ArrayList;
import java.util.List;

import net.selnelin.betterfishingrods.item.CommonEnchantmentBookItem;
import net.selnelin.betterfishingrods.item.CookedMeatBundleItem;
import net.selnelin.betterfishingrods.item.CoralyFishingRodItem;
import net.selnelin.betterfishingrods.item.EpicEnchantmentBookItem;
import net.selnelin.betterfishingrods.item.GoldenFishingRodItem;
import net.selnelin.betterfishingrods.item.LegendaryEnchantmentBookBundleItem;
import net.selnelin.betterfishingrods.item.LegendaryEnchantmentBookItem;
import net.selnelin.betterfishingrods.item.LuckyCoralyFishingRodItem;
import net.selnelin.betterfishingrods.item.LuckyFishingRodItem;
import net.selnelin.betterfishingrods.item.LuckyGoldenFishingRodItem;
import net.selnelin.betterfishingrods.item.LuckyMeatyFishingRodItem;
import net.selnelin.betterfishingrods.item.LuckyOrelyFishingRodItem;
import net.selnelin.betterfishingrods.item.LuckyPadFragmentItem;
import net.selnelin.betterfishingrods.item.LuckyPadItem;
import net.selnelin.betterfishingrods.item.LuckySlimyFishingRodItem;
import net.selnelin.betterfishingrods.item.LuckyVillagerFishingRodItem;
import net.selnelin.betterfishingrods.item.LuckyWheatyFishingRodItem;
import net.selnelin.betterfishingrods.item.MeatBundleItem;
import net.selnelin.betterfishingrods.item.MeatyFishingRodItem;
import net.selnelin.betterfishingrods.item.MixedOreChunkItem;
import net.selnelin.betterfishingrods.item.OrelyFishingRodItem;
import net.selnelin.betterfishingrods.item.RareEnchantmentBookItem;
import net.selnelin.betterfishingrods.item.SlimyFishingRodItem;
import net.selnelin.betterfishingrods.item.VillagerFishingRodItem;
import net.selnelin.betterfishingrods.item.WheatyFishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BetterFishingRodsModItems {
	/**
	 * Must stay above the item fields: static initialisers run top to bottom, and each register
	 * call below adds to this list.
	 */
	private static final List<Item> REGISTRY = new ArrayList<>();
	/**
	 * Each line builds one item and records it. The field holds the same instance that is queued,
	 * so hooks comparing against these fields match the registered item. Twenty-five items are
	 * queued, in the order written here.
	 */
	public static final Item LUCKY_FISHING_ROD = register(new LuckyFishingRodItem());
	public static final Item SLIMY_FISHING_ROD = register(new SlimyFishingRodItem());
	public static final Item LUCKY_SLIMY_FISHING_ROD = register(new LuckySlimyFishingRodItem());
	public static final Item WHEATY_FISHING_ROD = register(new WheatyFishingRodItem());
	public static final Item LUCKY_WHEATY_FISHING_ROD = register(new LuckyWheatyFishingRodItem());
	public static final Item CORALY_FISHING_ROD = register(new CoralyFishingRodItem());
	public static final Item LUCKY_CORALY_FISHING_ROD = register(new LuckyCoralyFishingRodItem());
	public static final Item VILLAGER_FISHING_ROD = register(new VillagerFishingRodItem());
	public static final Item LUCKY_VILLAGER_FISHING_ROD = register(new LuckyVillagerFishingRodItem());
	public static final Item GOLDEN_FISHING_ROD = register(new GoldenFishingRodItem());
	public static final Item LUCKY_GOLDEN_FISHING_ROD = register(new LuckyGoldenFishingRodItem());
	public static final Item LUCKY_PAD = register(new LuckyPadItem());
	public static final Item LUCKY_PAD_FRAGMENT = register(new LuckyPadFragmentItem());
	public static final Item COMMON_ENCHANTMENT_BOOK = register(new CommonEnchantmentBookItem());
	public static final Item RARE_ENCHANTMENT_BOOK = register(new RareEnchantmentBookItem());
	public static final Item EPIC_ENCHANTMENT_BOOK = register(new EpicEnchantmentBookItem());
	public static final Item LEGENDARY_ENCHANTMENT_BOOK = register(new LegendaryEnchantmentBookItem());
	public static final Item LEGENDARY_ENCHANTMENT_BOOK_BUNDLE = register(new LegendaryEnchantmentBookBundleItem());
	public static final Item MEAT_BUNDLE = register(new MeatBundleItem());
	public static final Item COOKED_MEAT_BUNDLE = register(new CookedMeatBundleItem());
	public static final Item MEATY_FISHING_ROD = register(new MeatyFishingRodItem());
	public static final Item LUCKY_MEATY_FISHING_ROD = register(new LuckyMeatyFishingRodItem());
	public static final Item MIXED_ORE_CHUNK = register(new MixedOreChunkItem());
	public static final Item ORELY_FISHING_ROD = register(new OrelyFishingRodItem());
	public static final Item LUCKY_ORELY_FISHING_ROD = register(new LuckyOrelyFishingRodItem());

	/**
	 * Returns its argument unchanged so a field can be declared and queued in one expression. No
	 * name is set here and no duplicate check is made, so the same instance passed twice would be
	 * queued twice.
	 */
	private static Item register(Item item) {
		REGISTRY.add(item);
		return item;
	}

	/**
	 * Calling this static handler initialises the class first, so all twenty-five fields exist and
	 * are queued before the list is read. toArray with a zero-length array yields a correctly
	 * typed array sized to the list.
	 */
	@SubscribeEvent
	public static void registerItems(RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(REGISTRY.toArray(new Item[0]));
	}
}
