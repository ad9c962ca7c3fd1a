// Minecraft stand-in: makes entities of one size; its own builder
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Endermite> ENDERMITE = Builder.of(Endermite::new, MobCategory.MONSTER).sized(0.4F, 0.3F);
	/**
	 * With no factory, create throws a NullPointerException here, where Minecraft gives null for
	 * players and a new item entity for items.
	 */
	public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F);
	public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(null, MobCategory.MISC).sized(0.25F, 0.25F);
	private final BiFunction<EntityType<T>, Level, T> factory;
	float width, height;
	EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }
	public T create(Level level) { return factory.apply(this, level); }

	public static class Builder<T extends Entity> extends EntityType<T> {
		Builder(BiFunction<EntityType<T>, Level, T> factory) { super(factory); }
		public static <T extends Entity> Builder<T> of(BiFunction<EntityType<T>, Level, T> factory, MobCategory category) { return new Builder<>(factory); }
		public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
		public Builder<T> setShouldReceiveVelocityUpdates(boolean b) { return this; }
		public Builder<T> clientTrackingRange(int range) { return this; }
		public Builder<T> setTrackingRange(int range) { return this; }
		public Builder<T> updateInterval(int ticks) { return this; }
		public Builder<T> setUpdateInterval(int ticks) { return this; }
		/**
		 * The id and all tracking settings are ignored; the builder itself serves as the type.
		 */
		public EntityType<T> build(String id) { return this; }
	}
}
