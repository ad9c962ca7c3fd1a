// Minecraft stand-in
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
	public Item(Properties properties) {}
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return new InteractionResultHolder<>(player.getItemInHand(hand)); }
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {}
	public ItemStack getDefaultInstance() { return new ItemStack(this); }
	// its registry id
	public String toString() {
		for (Map.Entry<ResourceLocation, Item> e : BuiltInRegistries.ITEM.entrySet()) if (e.getValue() == this) return e.getKey().toString();
		return "item";
	}
	/**
	 * stacksTo ignores its argument here, while Minecraft's Properties records it as the item's
	 * maximum stack size.
	 */
	public static class Properties { public Properties stacksTo(int max) { return this; } }
	public interface TooltipContext {}
}
