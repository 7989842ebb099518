/*
 * Runs the mod from the command line: loads it, puts one of the named item into a new server
 * player's main hand, and uses it a given number of times, with a level tick after each use. It
 * then prints the player's messages, active effects, held stack with damage and FishingXp, each
 * non-empty inventory slot, and every entity in the level. With the defaults a golden rod is used
 * twice, one cast and one reel-in, as in TestHost.fish.
 */
package example;

import java.util.stream.Collectors;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Does the game's part on the stand-in host: loads the mod, puts the named item in a server player's main
 * hand, uses it, and prints what the player and the level hold afterwards.
 */
public class Example {
	public static void main(String[] args) {
		ModLoader.loadMods();
		String name = args.length > 0 ? args[0] : "golden_fishing_rod";
		// A second argument that is not a whole number makes Integer.parseInt throw before
		// anything runs.
		int uses = args.length > 1 ? Integer.parseInt(args[1]) : 2;
		// A name with a colon is taken as a full id, so "better_fishing_rods:meat_bundle" and
		// "meat_bundle" look up the same item.
		Item item = ForgeRegistries.ITEMS.getValue(name.contains(":") ? new ResourceLocation(name) : new ResourceLocation("better_fishing_rods", name));
		if (item == null) {
			System.out.println("Unknown item: " + name);
			System.exit(1);
		}
		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer(level);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		for (int i = 0; i < uses; i++) {
			// The main hand is read again on each pass, so each use acts on whatever stack is held
			// at that moment.
			player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
			// The tick lets the level update the hook between uses, as FishingRodsTest needs a
			// tick before a hook leaves.
			level.tick();
		}
		System.out.println("Messages:");
		for (Player.Message message : player.getMessages())
			System.out.println("  " + (message.actionBar() ? "[action bar] " : "[chat] ") + message.text());
		System.out.println("Effects:");
		for (MobEffectInstance effect : player.getActiveEffects())
			System.out.println("  " + Language.getOrDefault(effect.getEffect().getDescriptionId()) + ", " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
		ItemStack held = player.m_21205_();
		System.out.println("Held: " + describe(held) + ", damage " + held.getDamageValue() + ", FishingXp " + held.m_41784_().m_128459_("FishingXp"));
		System.out.println("Inventory:");
		for (int slot = 0; slot < player.m_150109_().getContainerSize(); slot++)
			if (!player.m_150109_().getItem(slot).isEmpty())
				System.out.println("  slot " + slot + ": " + describe(player.m_150109_().getItem(slot)));
		System.out.println("In the level:");
		for (Entity entity : level.getAllEntities())
			System.out.println("  " + (entity instanceof ItemEntity drop ? describe(drop.getItem()) : "a fishing hook"));
	}

	private static String describe(ItemStack stack) {
		// Enchantments are listed as registry name and level, joined by commas, and the braces are
		// left out when a stack has none.
		String enchantments = EnchantmentHelper.m_44831_(stack).entrySet().stream().map(e -> e.getKey().getRegistryName() + " " + e.getValue()).collect(Collectors.joining(", "));
		return stack.m_41611_().getString() + " x" + stack.m_41613_() + (enchantments.isEmpty() ? "" : " {" + enchantments + "}");
	}
}
