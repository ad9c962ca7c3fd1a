// Minecraft stand-in: a flat world that holds and ticks its entities and records its explosions
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld"), END = new ResourceKey<>("minecraft:the_end");
	/**
	 * Fixed to false, so calling code always takes its server path.
	 */
	public final boolean isClientSide = false;
	public final List<Entity> entities = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	private final Random random = new Random();
	private final GameRules gameRules = new GameRules();
	protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
	public boolean isClientSide() { return isClientSide; }
	public ResourceKey<Level> dimension() { return dimension; }
	public Random getRandom() { return random; }
	public GameRules getGameRules() { return gameRules; }
	/**
	 * Sounds and particles do nothing in this stub, where Minecraft plays and shows them.
	 */
	public void playSound(Player player, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {}
	public void playSound(Player player, double x, double y, double z, String sound, SoundSource source) {}
	public void addParticle(String particle, double x, double y, double z, double dx, double dy, double dz) {}
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	public Entity getEntity(int id) {
		for (Entity e : entities) if (e.getId() == id) return e;
		return null;
	}
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.position())).map(type::cast).toList(); }
	/**
	 * Only records the explosion; unlike Minecraft it damages no entities and breaks no blocks.
	 */
	public void explode(Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) { explosions.add(new Explosion(new Vec3(x, y, z), power, fire)); }
	public void tick() {
		for (Entity e : new ArrayList<>(entities)) if (!e.isPassenger()) tick(e);
		entities.removeIf(e -> e.isRemoved() || e.level() != this);
	}
	// a passenger after its vehicle, at its place
	private void tick(Entity entity) {
		if (entity.isRemoved() || entity.level() != this) return;
		entity.tickCount++;
		entity.tick();
		for (Entity p : new ArrayList<>(entity.getPassengers())) {
			tick(p);
			if (p.getVehicle() == entity) p.setPos(entity.position());
		}
	}
	public enum ExplosionInteraction { BLOW }
	public record Explosion(Vec3 position, float power, boolean fire) {}
}
