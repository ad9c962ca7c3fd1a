// Minecraft stand-in
package net.minecraft.world.effect;

public class MobEffects {
	/**
	 * A string here, not a registered effect.
	 */
	public static final String FIRE_RESISTANCE = "fire_resistance";
}
