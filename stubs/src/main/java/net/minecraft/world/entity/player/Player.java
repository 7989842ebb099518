// Stand-in for Minecraft's Player: the fishing hook, the inventory, the food data, the statistics and the
// messages shown to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public FishingHook f_36083_;
	private final Inventory inventory = new Inventory();
	private final FoodData foodData = new FoodData();
	private final StatsCounter stats = new StatsCounter();
	private final List<Message> messages = new ArrayList<>();

	public Player(Level level) {
		super(level);
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public void m_5661_(Component message, boolean actionBar) {
		messages.add(new Message(message.getString(), actionBar));
	}

	/**
	 * Every message shown to this player, in order.
	 */
	public List<Message> getMessages() {
		return messages;
	}

	public void m_36246_(Stat<?> stat) {
		stats.increment(stat, 1);
	}

	public StatsCounter getStats() {
		return stats;
	}

	public record Message(String text, boolean actionBar) {
	}
}
