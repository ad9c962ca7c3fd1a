// Minecraft stand-in
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
	private final Cooldowns cooldowns = new Cooldowns();
	public Player(Level level) { super(EntityType.PLAYER, level, 20); }
	public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
	public Cooldowns getCooldowns() { return cooldowns; }
	/**
	 * awardStat does nothing, and isSleeping is always false.
	 */
	public void awardStat(Object stat) {}
	public boolean isSleeping() { return false; }

	// ticks left by item
	public static class Cooldowns extends HashMap<Item, Integer> {
		/**
		 * The stored ticks never count down here, unlike Minecraft's cooldowns.
		 */
		public void addCooldown(Item item, int ticks) { put(item, ticks); }
	}
}
