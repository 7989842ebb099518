/*
 * Runs after each catch with a fishing rod and applies extra effects picked by the display name of
 * the catching player's main-hand stack. The Forge handler passes the player's level, position and
 * the player itself into the private `execute`, which does all the work. The "Lucky" name check
 * always runs. The other rod names form an if-else chain, so only the first match applies. Every
 * effect scales with the held stack's level of the mod's FISHING enchantment. Potion effects,
 * messages, item drops, particles and repairs all happen in place, and nothing is returned.
 */
package net.selnelin.betterfishingrods.procedures;

import javax.annotation.Nullable;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FishingRodEffectsProcedure {
	/**
	 * Drops and particles use the player's own coordinates, so rewards appear at the player and
	 * not at the bobber.
	 */
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		Player entity = event.getPlayer();
		execute(event, entity.f_19853_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	/**
	 * Entry point for callers that have no event; it passes null, and the body never reads the
	 * event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Each rod branch reads the held stack's enchantment level, which is 0 when the enchantment is
	 * absent. Every percentage roll then has a zero chance at level 0.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// This single roll is shared by the Meaty and Orely branches to choose which item drops.
		// The chance rolls below each draw their own number, so this choice doesn't depend on
		// whether a reward triggers.
		double random = Math.random();
		// This check stands alone, outside the chain below, so a name containing both this text
		// and a rod name gets both effects. The match needs the exact text including its leading
		// section-sign formatting code, so a name with a different code won't match.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A72Lucky"))) {
			// The duration is (level + 1) * 200 ticks, and the amplifier is level / 2 with integer
			// division. For example, level 3 gives 800 ticks at amplifier 1, and level 0 gives 200
			// ticks at amplifier 0.
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) + 1) * (200),
						Math.round(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) / 2)));
		}
		// Branch order matters from here on: the first name that matches wins, and the later
		// checks are skipped.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A7aSlimy Fishing Rod"))) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) + 1) * (100),
						Math.round(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) / 2)));
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A76Cropy Fishing Rod"))) {
			// Same formula with 60 ticks per step: level 2 gives 180 ticks at amplifier 1.
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) + 1) * (60),
						Math.round(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) / 2)));
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A73Coraly Fishing Rod"))) {
			// Same formula with 160 ticks per step: level 1 gives 320 ticks at amplifier 0.
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) + 1) * (160),
						Math.round(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_) / 2)));
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A7eGolden Fishing Rod"))) {
			// The chance is 1% per enchantment level, so level 3 repairs on about 3% of catches.
			// At level 100 or more the repair is certain.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) {
				// The message is sent only when the player's level is not the client side, so it
				// isn't shown twice.
				if ((entity instanceof Player && !((Player) entity).f_19853_.m_5776_()))
					((Player) entity).m_5661_(new TextComponent(("\u00A7eYour Golden Fishing Rod Repaired")), (true));
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41721_(0);
				// A server level sends the particle to the players who see it; a count of 0 makes
				// the offsets its speed.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123780_, x, y, z, 0, 0, 1, 0, 1);
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A7aVillager Fishing Rod"))) {
			// Same 1% per level roll as the Golden rod. A hit gives a message, one dropped item
			// and a particle burst.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) {
				if ((entity instanceof Player && !((Player) entity).f_19853_.m_5776_()))
					((Player) entity).m_5661_(new TextComponent(("\u00A7aYou Fished an Emerald")), (true));
				// The item entity is spawned only in a server-side Level, since spawning from the
				// client would create a copy the server doesn't know about.
				if (world instanceof Level && !world.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Items.f_42616_));
					// A pickup delay of one tick lets the player collect the drop almost at once.
					entityToSpawn.m_32010_(1);
					((Level) world).m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123748_, x, y, z, 0, 0, 1, 0, 1);
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A7cMeaty Fishing Rod"))) {
			// This roll is 10% per level, so level 10 or higher always gives a meat drop.
			if (Math.random() <= 0.1 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) {
				if ((entity instanceof Player && !((Player) entity).f_19853_.m_5776_()))
					((Player) entity).m_5661_(new TextComponent(("\u00A7aYou Fished a Meat")), (true));
				// The shared roll splits into four equal quarters. For example, 0.6 falls in (0.5,
				// 0.75] and drops the third item. Since the roll is always below 1, the last
				// branch catches everything above 0.75.
				if (random <= 0.25) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Items.f_42581_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 0.5) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Items.f_42485_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 0.75) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Items.f_42579_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 1) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Items.f_42658_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				}
			}
			// This bundle roll is separate from the meat roll above, so one catch can give both a
			// meat item and a bundle.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) {
				if ((entity instanceof Player && !((Player) entity).f_19853_.m_5776_()))
					((Player) entity).m_5661_(new TextComponent(("\u00A7aYou Fished a Meat Bundle")), (true));
				if (world instanceof Level && !world.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(BetterFishingRodsModItems.MEAT_BUNDLE));
					entityToSpawn.m_32010_(1);
					((Level) world).m_7967_(entityToSpawn);
				}
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41611_().getString().contains(("\u00A7eOrely Fishing Rod"))) {
			// The three Orely rolls (ore, chunk, repair) are independent, so any mix of them can
			// fire on one catch. The ore roll is 1% per level.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) {
				if ((entity instanceof Player && !((Player) entity).f_19853_.m_5776_()))
					((Player) entity).m_5661_(new TextComponent(("\u00A7aYou Fished a Oret")), (true));
				// The shared roll is split into bands 0.142 wide. For example, 0.3 lies in (0.284,
				// 0.426] and picks the third block. The last band, (0.852, 1), is slightly wider
				// than the rest.
				if (random <= 0.142) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Blocks.f_50089_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 0.284) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Blocks.f_49997_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 0.426) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Blocks.f_50264_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 0.568) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Blocks.f_49995_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 0.71) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Blocks.f_50173_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 0.852) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Blocks.f_49996_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				} else if (random <= 1) {
					if (world instanceof Level && !world.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(Blocks.f_50059_));
						entityToSpawn.m_32010_(1);
						((Level) world).m_7967_(entityToSpawn);
					}
				}
			}
			// One tenth of the ore chance: level 5 gives a 0.5% chance of the chunk.
			if (Math.random() <= 0.001 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) {
				if ((entity instanceof Player && !((Player) entity).f_19853_.m_5776_()))
					((Player) entity).m_5661_(new TextComponent(("\u00A7aYou Fished a Mixed Ore Chunk")), (true));
				if (world instanceof Level && !world.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity((Level) world, x, y, z, new ItemStack(BetterFishingRodsModItems.MIXED_ORE_CHUNK));
					entityToSpawn.m_32010_(1);
					((Level) world).m_7967_(entityToSpawn);
				}
			}
			// This repair roll sets the held item's damage to 0, just as the Golden rod branch does.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING, entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) {
				if ((entity instanceof Player && !((Player) entity).f_19853_.m_5776_()))
					((Player) entity).m_5661_(new TextComponent(("\u00A7eYour Orely Fishing Rod Repaired")), (true));
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41721_(0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123780_, x, y, z, 0, 0, 1, 0, 1);
			}
		}
	}
}
