// Minecraft stand-in
package net.minecraft.sounds;

public class SoundEvents {
	/**
	 * Plain strings, not sound events.
	 */
	public static final String ENDER_PEARL_THROW = "entity.ender_pearl.throw", PLAYER_TELEPORT = "entity.player.teleport";
}
