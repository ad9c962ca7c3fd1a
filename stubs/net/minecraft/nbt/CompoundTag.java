// Minecraft stand-in
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
	public void putBoolean(String key, boolean value) { put(key, value); }
	/**
	 * A value of another type throws here.
	 */
	public boolean getBoolean(String key) { return (Boolean) getOrDefault(key, false); }
	public void putInt(String key, int value) { put(key, value); }
	public int getInt(String key) { return (Integer) getOrDefault(key, 0); }
}
