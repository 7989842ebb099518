/*
 * Builds a static list of enchantments as the class initialises and passes all of them to the
 * registry in one call when the mod bus fires the enchantment registration event.
 */
package net.selnelin.betterfishingrods.init;

import java.util.ArrayList;
import java.util.List;

import net.selnelin.betterfishingrods.enchantment.FishingEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BetterFishingRodsModEnchantments {
	/**
	 * Declared above FISHING because static fields initialise in text order; placed after it,
	 * register would add to a null list.
	 */
	private static final List<Enchantment> REGISTRY = new ArrayList<>();
	public static final Enchantment FISHING = register("better_fishing_rods:fishing",
			new FishingEnchantment());

	private static Enchantment register(String registryname, Enchantment enchantment) {
		REGISTRY.add(enchantment.setRegistryName(registryname));
		return enchantment;
	}

	@SubscribeEvent
	public static void registerEnchantments(RegistryEvent.Register<Enchantment> event) {
		event.getRegistry().registerAll(REGISTRY.toArray(new Enchantment[0]));
	}
}
