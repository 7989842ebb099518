/*
 * Reacts to a fished catch by reading the display name of the fishing entity's m_21205_ stack and
 * granting a bonus tied to rod names embedded in that formatted text. The event handler passes the
 * entity, its level and its coordinates into execute. Execute tests the name against fixed
 * substrings: one independent check adds an effect, then an if-else chain picks at most one rod
 * type. Each rod's effect length, drop chance or repair chance scales with the level of the mod's
 * FISHING enchantment on that same stack. One random number drawn at the start chooses which item
 * a Meaty or Orely rod drops.
 */
package net.selnelin.betterfishingrods.procedures;

import javax.annotation.Nullable;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModEnchantments;
import net.selnelin.betterfishingrods.init.BetterFishingRodsModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the static handler below on the Forge event bus, so no manual
 * registration is needed.
 */
@Mod.EventBusSubscriber
public class FishingRodEffectsProcedure {
	/**
	 * Runs for each ItemFishedEvent and takes the level and the x, y, z position from the event's
	 * entity, so drops and particles appear where that entity stands.
	 */
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event; the body never reads the event argument, so
	 * passing null changes nothing.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * The stack is fetched again at every check rather than cached, so each name test and
	 * enchantment lookup sees whatever the entity holds at that moment.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// With no entity there is no stack to inspect, so nothing happens.
		if (entity == null)
			return;
		// Drawn once and reused by the Meaty and Orely branches to choose one drop from fixed
		// bands; each gating roll draws its own number, so whether a drop happens and which item
		// it is stay independent.
		double random = Math.random();
		// A standalone if, outside the chain below, so a name containing this text and a rod name
		// gets both effects. Non-living entities fall back to ItemStack.f_41583_, whose name then
		// decides.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§2Lucky")) {
			// Duration is (level + 1) * 200 ticks and the amplifier is level / 2 in integer
			// division, which Math.round leaves unchanged; level 3 gives 800 ticks at amplifier 1.
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_,
						((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) + 1) * 200,
						Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) / 2)));
		}
		// Slimy, Cropy and Coraly use the same formula with multipliers 100, 60 and 160; even at
		// level 0 they give 100, 60 or 160 ticks at amplifier 0.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§aSlimy Fishing Rod")) {
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_,
						((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) + 1) * 100,
						Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) / 2)));
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§6Cropy Fishing Rod")) {
			// Example: level 2 gives (2 + 1) * 60 = 180 ticks at amplifier 1.
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_,
						((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) + 1) * 60,
						Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) / 2)));
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§3Coraly Fishing Rod")) {
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_,
						((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) + 1) * 160,
						Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get()) / 2)));
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§eGolden Fishing Rod")) {
			// The chance is 1% per enchantment level, so level 5 passes about 5% of rolls; at
			// level 0 only an exact 0.0 from Math.random passes.
			if (Math.random() <= 0.01 * (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				// On success the stack's m_41721_ value is set to 0, which the message reports as
				// a repair, and particles are sent.
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("§eYour Golden Fishing Rod Repaired"), (true));
				(entity instanceof LivingEntity _entSetItem ? _entSetItem.m_21205_() : ItemStack.f_41583_).m_41721_(0);
				// A server level sends the particle to the players who see it; a count of 0 makes
				// the offsets its speed.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123780_, x, y, z, 0, 0, 1, 0, 1);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§aVillager Fishing Rod")) {
			// Same 1% per level roll; a pass sends the message, spawns one item entity at the
			// fisher's position and sends particles.
			if (Math.random() <= 0.01 * (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("§aYou Fished an Emerald"), (true));
				// The item entity is created and added only when the world is a ServerLevel, so
				// the message can appear without a drop on any other world type.
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42616_));
					entityToSpawn.m_32010_(1);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123748_, x, y, z, 0, 0, 1, 0, 1);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§cMeaty Fishing Rod")) {
			// The meat roll is 10% per level, ten times the other rolls, so level 10 or more
			// always passes. The bundle roll below is independent, so one catch can yield both.
			if (Math.random() <= 0.1 * (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("§aYou Fished a Meat"), (true));
				// Splits the shared random into quarters: 0.3 falls in the second band and spawns
				// the second item. The final <= 1 always holds, because Math.random is below 1.
				if (random <= 0.25) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42581_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.50) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42485_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.75) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42579_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 1) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42658_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				}
			}
			// Meat Bundle roll at 1% per level; level 4 gives about 4%.
			if (Math.random() <= 0.01 * (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("§aYou Fished a Meat Bundle"), (true));
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.MEAT_BUNDLE.get()));
					entityToSpawn.m_32010_(1);
					_level.m_7967_(entityToSpawn);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§eOrely Fishing Rod")) {
			// Three independent rolls follow: an ore at 1% per level, a Mixed Ore Chunk at 0.1%
			// per level and a repair at 1% per level, so one catch can trigger all three.
			if (Math.random() <= 0.01 * (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("§aYou Fished a Oret"), (true));
				// Seven bands on the shared random, each 0.142 wide except the last, which is
				// 0.148 because it runs up to 1; 0.5 lands in the fourth band, between 0.426 and
				// 0.568.
				if (random <= 0.142) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50089_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.284) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_49997_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.426) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50264_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.568) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_49995_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.710) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50173_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.852) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_49996_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 1) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50059_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				}
			}
			// Ten times rarer than the ore roll: level 5 gives 0.5%.
			if (Math.random() <= 0.001 * (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("§aYou Fished a Mixed Ore Chunk"), (true));
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.MIXED_ORE_CHUNK.get()));
					entityToSpawn.m_32010_(1);
					_level.m_7967_(entityToSpawn);
				}
			}
			// The same reset to 0 and particles as the Golden branch, rolled independently of the
			// two drops above.
			if (Math.random() <= 0.01 * (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(BetterFishingRodsModEnchantments.FISHING.get())) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("§eYour Orely Fishing Rod Repaired"), (true));
				(entity instanceof LivingEntity _entSetItem ? _entSetItem.m_21205_() : ItemStack.f_41583_).m_41721_(0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123780_, x, y, z, 0, 0, 1, 0, 1);
			}
		}
	}
}
