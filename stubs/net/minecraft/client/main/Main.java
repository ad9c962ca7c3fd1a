// Minecraft stand-in: starts the game with the mod as NeoForge does, then throws the named pearls
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import rennotec.Rennotec;
import rennotec.entity.EntityRennotec;
import rennotec.init.SlenderItems;

/**
 * The game's own Main parses launch options and opens the client. This one takes the user name as
 * its first argument and the pearl ids after it, and it drops each player and endermite after
 * their throw.
 */
public class Main {
	public static ModContainer container;

	public static MinecraftServer start(String userName) {
		if (container == null) {
			new Minecraft(userName);
			IEventBus modBus = new IEventBus();
			container = new ModContainer();
			new Rennotec(modBus, container);
			for (Class<?> c : Rennotec.class.getClasses()) {
				EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
				if (s != null && List.of(s.value()).contains(Dist.CLIENT)) (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
			}
			modBus.post(new DeferredRegister.RegisterEvent());
			modBus.post(new FMLCommonSetupEvent());
			modBus.post(new FMLClientSetupEvent());
			BuiltInRegistries.CREATIVE_MODE_TAB.values().forEach(tab -> modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
		}
		MinecraftServer server = new MinecraftServer();
		NeoForge.EVENT_BUS.post(new ServerStartingEvent());
		return server;
	}

	public static void main(String[] args) {
		MinecraftServer server = start(args[0]);
		CreativeModeTab tab = SlenderItems.SLENDER_TAB.get();
		System.out.println("Tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem().getItem());
		for (Item item : tab.getDisplayItems()) {
			List<Component> lines = new ArrayList<>();
			item.appendHoverText(new ItemStack(item), null, lines, null);
			System.out.println("  " + item + lines.stream().map(c -> ": " + c.getString()).reduce("", String::concat));
		}
		ServerLevel level = server.overworld();
		for (int a = 1; a < args.length; a++) {
			Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(Rennotec.MODID, args[a]));
			if (item == null) {
				System.out.println(args[a] + ": no such item");
				continue;
			}
			ServerPlayer player = new ServerPlayer(level);
			player.moveTo(0, 0, 0, 0, 15);
			Endermite endermite = EntityType.ENDERMITE.create(level);
			endermite.moveTo(0, 0, 4, 0, 0);
			level.addFreshEntity(player);
			level.addFreshEntity(endermite);
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
			item.use(level, player, InteractionHand.MAIN_HAND);
			for (int t = 0; t < 300 && level.entities.stream().anyMatch(EntityRennotec.class::isInstance); t++) server.tick();
			System.out.println(args[a] + ":\n  player " + show(player) + "\n  endermite " + show(endermite) + "\n  explosions " + level.explosions + "\n  player's effects " + player.effects.values());
			level.explosions.clear();
			player.discard();
			endermite.discard();
		}
	}

	static String show(LivingEntity e) { return e.position() + ", health " + e.getHealth() + ", in " + e.level().dimension(); }
}
