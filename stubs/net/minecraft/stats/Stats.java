// Minecraft stand-in
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
	public static final StatType ITEM_USED = new StatType();
	/**
	 * Returns the item, not a stat.
	 */
	public static class StatType { public Item get(Item item) { return item; } }
}
