/*
 * Reacts to each fished catch by reading the display name text of the fisher's held stack and
 * applying a bonus for that rod. The Forge event handler forwards the player, its f_19853_ level
 * and its position to the private execute, and the public overload reaches the same method with a
 * null event. A "§2Lucky" match is checked on its own, then one else-if chain picks at most one
 * rod name. Three rods grant a timed effect, while the others roll chances scaled by the FISHING
 * enchantment level to repair the stack, spawn drops at x, y, z, show a message and send
 * particles.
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
	@SubscribeEvent
	public static void onPlayerFishItem(ItemFishedEvent event) {
		// The values from m_20185_, m_20186_ and m_20189_ become x, y and z, so every drop and
		// particle below appears at those coordinates.
		execute(event, event.getPlayer().f_19853_, event.getPlayer().m_20185_(), event.getPlayer().m_20186_(), event.getPlayer().m_20189_(), event.getPlayer());
	}

	/**
	 * Entry point for callers that have no event; it passes null as the event and otherwise takes
	 * the same path as the handler.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any stack is read, because every branch below
		// dereferences it.
		if (entity == null)
			return;
		// This value is drawn once per call and reused by the Meaty and Orely tables to choose
		// which item drops. It is separate from the Math.random() rolls that decide whether a drop
		// happens at all.
		double random = Math.random();
		// Entities that are not living are tested against ItemStack.f_41583_ instead of a held
		// stack. This check stands apart from the chain below, so a name containing both "§2Lucky"
		// and a rod name gets both bonuses.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§2Lucky")) {
			// Duration is (level + 1) * 200 ticks and the amplifier comes from halving the FISHING
			// level. At level 0 the effect still lasts 200 ticks; level 2 gives 600.
			if (entity instanceof LivingEntity) {
				((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19621_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_) + 1) * 200,
						Math.round((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) / 2)));
			}
		}
		// This starts an else-if chain on the name text. The first matching rod wins, so a name
		// containing two rod names only gets the earlier branch's bonus.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§aSlimy Fishing Rod")) {
			// Same formula with a factor of 100: level 1 gives (1 + 1) * 100 = 200 ticks.
			if (entity instanceof LivingEntity) {
				((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19603_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_) + 1) * 100,
						Math.round((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) / 2)));
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§6Cropy Fishing Rod")) {
			// Factor of 60: level 3 gives (3 + 1) * 60 = 240 ticks.
			if (entity instanceof LivingEntity) {
				((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19605_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_) + 1) * 60,
						Math.round((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) / 2)));
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§3Coraly Fishing Rod")) {
			// Factor of 160: level 0 gives 160 ticks and level 1 gives 320.
			if (entity instanceof LivingEntity) {
				((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19608_,
						(EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_) + 1) * 160,
						Math.round((EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) / 2)));
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§eGolden Fishing Rod")) {
			// The repair chance is 0.01 per FISHING level, so level 5 passes when Math.random() is
			// at most 0.05, about 5%. At level 0 the threshold is 0.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) {
				// The message is sent only where the player's level reports m_5776_() as false.
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(new TextComponent("§eYour Golden Fishing Rod Repaired"), true);
				}
				(entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41721_(0);
				// A server level sends the particle to the players who see it; a count of 0 makes
				// the offsets its speed.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123780_, x, y, z, 0, 0, 1, 0, 1);
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§aVillager Fishing Rod")) {
			// Uses the same 0.01-per-level chance as the Golden rod. On success a single
			// Items.f_42616_ stack is spawned at x, y, z and particles are sent.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(new TextComponent("§aYou Fished an Emerald"), true);
				}
				// Item entities spawn only when world is a Level whose m_5776_() is false. Another
				// LevelAccessor can still get the message but receives no drop.
				if (world instanceof Level _level && !_level.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42616_));
					entityToSpawn.m_32010_(1);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123748_, x, y, z, 0, 0, 1, 0, 1);
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§cMeaty Fishing Rod")) {
			// The drop chance is 0.1 per level, so level 3 gives a 0.3 threshold. At level 10 or
			// more the threshold is at least 1, and the roll always passes because Math.random()
			// stays below 1.
			if (Math.random() <= 0.1 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(new TextComponent("§aYou Fished a Meat"), true);
				}
				// The shared random splits into four equal quarters, each picking one item. For
				// example, random = 0.6 fails 0.25 and 0.5 and spawns the Items.f_42579_ stack.
				if (random <= 0.25) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42581_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.5) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42485_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.75) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42579_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 1) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42658_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				}
			}
			// This is a second, independent roll at 0.01 per level, so a single catch can yield
			// both a table item and the bundle.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(new TextComponent("§aYou Fished a Meat Bundle"), true);
				}
				if (world instanceof Level _level && !_level.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.MEAT_BUNDLE.get()));
					entityToSpawn.m_32010_(1);
					_level.m_7967_(entityToSpawn);
				}
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41611_().getString().contains("§eOrely Fishing Rod")) {
			// The drop chance is 0.01 per level; the shared random then chooses which block drops.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(new TextComponent("§aYou Fished a Oret"), true);
				}
				// Seven bands pick one block: six are 0.142 wide and the last runs from 0.852 to
				// 1. For example, random = 0.3 fails 0.142 and 0.284, lands in the 0.426 band and
				// spawns Blocks.f_50264_.
				if (random <= 0.142) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50089_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.284) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_49997_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.426) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50264_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.568) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_49995_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.71) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50173_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 0.852) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_49996_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				} else if (random <= 1) {
					if (world instanceof Level _level && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50059_));
						entityToSpawn.m_32010_(1);
						_level.m_7967_(entityToSpawn);
					}
				}
			}
			// This is the rarest roll, at 0.001 per level: level 5 gives a 0.005 threshold. It is
			// rolled separately from the block drop above, so both can happen on one catch.
			if (Math.random() <= 0.001 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(new TextComponent("§aYou Fished a Mixed Ore Chunk"), true);
				}
				if (world instanceof Level _level && !_level.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(BetterFishingRodsModItems.MIXED_ORE_CHUNK.get()));
					entityToSpawn.m_32010_(1);
					_level.m_7967_(entityToSpawn);
				}
			}
			// The Orely rod also runs the same repair roll as the Golden rod. The repair goes
			// through m_41721_(0) on the held stack.
			if (Math.random() <= 0.01 * EnchantmentHelper.m_44843_(BetterFishingRodsModEnchantments.FISHING.get(), entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(new TextComponent("§eYour Orely Fishing Rod Repaired"), true);
				}
				(entity instanceof LivingEntity ? ((LivingEntity) entity).m_21205_() : ItemStack.f_41583_).m_41721_(0);
				// Uses the same particle call as the Golden branch, at the fisher's coordinates.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123780_, x, y, z, 0, 0, 1, 0, 1);
			}
		}
	}
}
