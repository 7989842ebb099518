// Stand-in for Minecraft's Level: a client or server side, a random source and the entities added to it.
// Sounds and game events are not simulated.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;

public class Level implements LevelAccessor {
	private final boolean clientSide;
	private final Random random = new Random();
	private final List<Entity> entities = new ArrayList<>();

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	@Override
	public boolean m_5776_() {
		return clientSide;
	}

	public Random m_5822_() {
		return random;
	}

	/**
	 * Always accepts here; the game may refuse an entity, returning false.
	 */
	public boolean m_7967_(Entity entity) {
		entities.add(entity);
		return true;
	}

	/**
	 * The entities added to this level that have not been removed, in the order they were added.
	 */
	public List<Entity> getAllEntities() {
		return entities.stream().filter(entity -> !entity.m_146910_()).toList();
	}

	public void tick() {
		for (Entity entity : getAllEntities())
			entity.tick();
	}

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void m_151545_(Entity entity, GameEvent event, Entity source) {
	}
}
