// Minecraft stand-in: an overworld and an End, ticked together
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	/**
	 * Only these two levels exist, so getLevel gives null for the Nether.
	 */
	public MinecraftServer() { for (ResourceKey<Level> key : new ResourceKey[] { Level.OVERWORLD, Level.END }) levels.put(key, new ServerLevel(this, key)); }
	public ServerLevel overworld() { return getLevel(Level.OVERWORLD); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public void tick() { levels.values().forEach(Level::tick); }
}
