// Minecraft stand-in: the game's defaults
package net.minecraft.world.level;

import java.util.Map;

public class GameRules {
	public static final String RULE_DOMOBSPAWNING = "doMobSpawning", RULE_ENDER_PEARLS_VANISH_ON_DEATH = "enderPearlsVanishOnDeath";
	/**
	 * Fixed here, unlike Minecraft's changeable rules.
	 */
	private final Map<String, Boolean> rules = Map.of(RULE_DOMOBSPAWNING, true, RULE_ENDER_PEARLS_VANISH_ON_DEATH, true);
	public boolean getBoolean(String rule) { return rules.get(rule); }
}
