// Minecraft stand-in: an entity's values by accessor; the builder is the data it builds
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SynchedEntityData {
	private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
	/**
	 * Owner and type are ignored and each call makes a new key, unlike Minecraft, which numbers
	 * keys per owner class.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<?> owner, Class<T> type) { return new EntityDataAccessor<>(); }
	public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }
	public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key, value); }
	public static class Builder extends SynchedEntityData {
		public <T> void define(EntityDataAccessor<T> key, T value) { set(key, value); }
	}
}
