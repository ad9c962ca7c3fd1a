// Minecraft stand-in
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private float health;
	public final Map<String, MobEffectInstance> effects = new HashMap<>();
	protected LivingEntity(EntityType<?> type, Level level, float health) { super(type, level); this.health = health; }
	public float getHealth() { return health; }
	/**
	 * Takes the full amount from any source, with no armor or hurt cooldown, and always returns
	 * true.
	 */
	public boolean hurt(String source, float amount) { health = Math.max(0, health - amount); return true; }
	public boolean isAlive() { return super.isAlive() && health > 0; }
	public boolean isPickable() { return true; }
	public boolean hasEffect(String effect) { return effects.containsKey(effect); }
	public boolean addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect); return true; }
}
