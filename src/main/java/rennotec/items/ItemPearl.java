/*
 * Defines one item class shared by all pearl variants, which tells them apart by comparing itself
 * to the SlenderItems holders. On use it plays a throw sound, optionally ends a ride on an
 * EntityRennotec, and sets a cooldown. On the server only, it spawns an EntityRennotec carrying
 * the stack, then uses up one pearl. Tooltips add a fixed line per variant.
 */
package rennotec.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import rennotec.entity.EntityRennotec;
import rennotec.init.SlenderItems;

public class ItemPearl extends Item {

	/**
	 * Pearls stack to at most 16.
	 */
	public ItemPearl () {
		// item properties
		super(new Item.Properties()
				.stacksTo(16));
		
	}
	
	@Override 
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);
		// Pitch is 0.4 divided by a random value from 0.8 to 1.2, so it ranges from about 0.33 up
		// to 0.5.
		level.playSound(
				null,
				player.getX(),
				player.getY(),
				player.getZ(),
				SoundEvents.ENDER_PEARL_THROW,
				SoundSource.NEUTRAL,
				0.5F,
				0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
		
		// Using a transport pearl while riding an EntityRennotec kills that entity and dismounts
		// the player before the new throw.
		if (this == SlenderItems.TRANSPORTPEARL.get() && player.getVehicle() instanceof EntityRennotec) {
			player.getVehicle().kill();
			player.removeVehicle();
		}
		
		// Fast pearls get a 5-tick cooldown, about a quarter second at 20 ticks per second. All
		// others get 20 ticks, about one second.
		boolean fast = this == SlenderItems.FASTPEARL.get();
		if (fast) {
			player.getCooldowns().addCooldown(this, 5);
		}
		else {
			player.getCooldowns().addCooldown(this, 20);
		}
		
		// The projectile is spawned only on the server. Sound, cooldown and consumption run on
		// both sides so the client's prediction stays in step.
		if (!level.isClientSide) {
			EntityRennotec thrownenderpearl = new EntityRennotec(level,player);
			thrownenderpearl.setItem(itemstack);
			// Zero roll offset. Fast pearls fly at speed 6.0 with no inaccuracy; the others fly at
			// 1.5 with inaccuracy 1.0.
			thrownenderpearl.shootFromRotation(
					player,
					player.getXRot(),
					player.getYRot(),
					0.0F,
					fast ? 6.0F : 1.5F,
					fast ? 0.0F : 1.0F);
			
			level.addFreshEntity(thrownenderpearl);
		}
		
		player.awardStat(Stats.ITEM_USED.get(this));
		
		// The stack is shrunk only after it has been handed to the projectile. Players with
		// infinite materials, such as in creative mode, keep the pearl.
		itemstack.consume(1, player);
		
		// Reports SUCCESS on the client and CONSUME on the server.
		return InteractionResultHolder.sidedSuccess(itemstack,level.isClientSide());
	}
	
	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> appendedList,
							  TooltipFlag tooltipFlag) {
		
		// Each check matches one variant by identity, so the RENNOTEC pearl adds no line of its
		// own.
		if (this == SlenderItems.HARMLESSPEARL.get()) {
			appendedList.add(Component.literal("Harmless!").append(Component.literal(" TM").withStyle(ChatFormatting.GRAY)));
		}
		
		if (this == SlenderItems.DEADLYPEARL.get()) {
			appendedList.add(Component.literal("Stabby stabby time!"));
		}
		
		if (this == SlenderItems.EXPLOSIVEPEARL.get()) {
			appendedList.add(Component.literal("Action Movie Teleportation!"));
		}
		
		if (this == SlenderItems.FIREPEARL.get()) {
			appendedList.add(Component.literal("From the depths of the Nether!"));
		}
		
		if (this == SlenderItems.SWAPPEARL.get()) {
			appendedList.add(Component.literal("Uno Reverse Card in a pearl!"));
		}
		
		if (this == SlenderItems.FETCHPEARL.get()) {
			appendedList.add(Component.literal("Get over here!!"));
		}
		
		if (this == SlenderItems.TRANSPORTPEARL.get()) {
			appendedList.add(Component.literal("See your vacation destination before you land!"));
		}
		
		if (this == SlenderItems.FASTPEARL.get()) {
			appendedList.add(Component.literal("GOTTA GO FAST!!"));
		}
		super.appendHoverText(itemstack, context, appendedList, tooltipFlag);
	}
	
}
