// Minecraft stand-in
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private final Item item;
	private int count = 1;
	public ItemStack(Item item) { this.item = item; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public boolean isEmpty() { return item == Items.AIR || count <= 0; }
	/**
	 * Ignores entity; Minecraft skips creative-mode entities.
	 */
	public void consume(int amount, LivingEntity entity) { count -= amount; }
}
