/*
 * JUnit tests that drive the mod through the stubbed game. A static start registers the mod once
 * for the whole class, while each test gets its own server, overworld and a player at the origin
 * pitched 15 degrees down. The helpers place entities on the z axis and make the player throw a
 * pearl from the main hand. They then tick the server until no EntityRennotec is left or 300 ticks
 * pass. Each test then checks the positions, health, explosions, effects, cooldowns or saved data
 * that the throw left behind.
 */
package rennotec;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rennotec.entity.EntityRennotec;
import rennotec.entity.EntitySlenderArm;
import rennotec.init.SlenderItems;
import rennotec.items.ItemPearl;

class RennotecTest {
	/**
	 * These are the nine item ids in the order the creative tab must list them.
	 * everyPearlHasItsTooltip expects only eight lines in total from these items, in this same
	 * order.
	 */
	static final List<String> PEARLS = List.of("harmlesspearl", "deadlypearl", "explosivepearl", "firepearl", "swappearl", "fetchpearl", "transportpearl", "fastpearl", "rennotec");
	/**
	 * JUnit builds a new instance for each test, so these fields give every test a fresh server
	 * and player. The registries that start filled stay shared across all tests.
	 */
	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = server.overworld();
	final ServerPlayer player = add(new ServerPlayer(level), 0);

	@BeforeAll
	static void start() {
		// Main.start sets the mod up only while its container is still null, so the registration
		// and setup events run once no matter how often start is called.
		Main.start("Steve");
	}

	<T extends Entity> T add(T entity, double z) {
		entity.moveTo(0, 0, z, 0, 15);
		level.addFreshEntity(entity);
		return entity;
	}

	Endermite endermite() {
		return add(EntityType.ENDERMITE.create(level), 4);
	}

	/**
	 * Takes the newest entity in the overworld's list as the thrown pearl, which holds only if use
	 * added the projectile last. The cast fails otherwise.
	 */
	EntityRennotec toss(DeferredHolder<Item, Item> pearl) {
		player.setItemInHand(MAIN_HAND, new ItemStack(pearl.get()));
		pearl.get().use(level, player, MAIN_HAND);
		return (EntityRennotec) level.entities.get(level.entities.size() - 1);
	}

	void land() {
		// The 300-tick cap ends the loop even if a pearl never lands, so a broken pearl fails an
		// assertion instead of hanging the test.
		for (int t = 0; t < 300 && level.entities.stream().anyMatch(EntityRennotec.class::isInstance); t++) server.tick();
	}

	@Test
	void loadsPearlsEntitiesAndConfig() {
		for (String id : PEARLS) assertInstanceOf(ItemPearl.class, BuiltInRegistries.ITEM.get(new ResourceLocation("rennotec", id)));
		assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation("rennotec", "rennotec")));
		assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation("rennotec", "slender_arm")));
		// The mod must have registered exactly Config.SPEC as its COMMON config.
		assertSame(Config.SPEC, Main.container.configs.get(ModConfig.Type.COMMON));
	}

	@Test
	void tabShowsEveryPearl() {
		CreativeModeTab tab = SlenderItems.SLENDER_TAB.get();
		// List equality checks both which items are shown and their order, against the order of
		// PEARLS.
		assertEquals(PEARLS.stream().map(id -> BuiltInRegistries.ITEM.get(new ResourceLocation("rennotec", id))).toList(), tab.getDisplayItems());
		assertSame(SlenderItems.DEADLYPEARL.get(), tab.getIconItem().getItem());
		assertEquals("itemgroup.rennotec", tab.getDisplayName().getString());
	}

	@Test
	void everyPearlHasItsTooltip() {
		List<Component> lines = new ArrayList<>();
		// Passes null for the context and the flag argument, so each pearl's appendHoverText must
		// cope with both being null.
		for (Item item : SlenderItems.SLENDER_TAB.get().getDisplayItems()) item.appendHoverText(new ItemStack(item), null, lines, null);
		assertEquals(List.of("Harmless! TM", "Stabby stabby time!", "Action Movie Teleportation!", "From the depths of the Nether!", "Uno Reverse Card in a pearl!",
				"Get over here!!", "See your vacation destination before you land!", "GOTTA GO FAST!!"), lines.stream().map(Component::getString).toList());
	}

	@Test
	void throwingUsesOnePearlAndCoolsDown() {
		EntityRennotec pearl = toss(SlenderItems.SWAPPEARL);
		assertSame(SlenderItems.SWAPPEARL.get(), pearl.getPearl().getItem());
		assertTrue(player.getItemInHand(MAIN_HAND).isEmpty());
		// The swap pearl must set a 20-tick cooldown and the fast pearl a 5-tick one.
		assertEquals(20, player.getCooldowns().get(SlenderItems.SWAPPEARL.get()));
		toss(SlenderItems.FASTPEARL);
		assertEquals(5, player.getCooldowns().get(SlenderItems.FASTPEARL.get()));
	}

	@Test
	void harmlessPearlTeleportsWithoutDamage() {
		Endermite endermite = endermite();
		toss(SlenderItems.HARMLESSPEARL);
		land();
		// The endermite is 0.4 wide, so its box reaches z = 4 - 0.2 = 3.8. The stub inflates that
		// by 0.3 to z = 3.5, so the pearl stops and the player lands about there. Health 20 and 8
		// mean neither the player nor the endermite took damage.
		assertEquals(3.5, player.getZ(), 0.1);
		assertEquals(20, player.getHealth());
		assertEquals(8, endermite.getHealth());
	}

	@Test
	void deadlyPearlStabsTheTarget() {
		ServerPlayer target = add(new ServerPlayer(level), 4);
		toss(SlenderItems.DEADLYPEARL);
		land();
		// Both players start at 20 health, so the target must take 12 damage and the thrower 5.
		assertEquals(8, target.getHealth());
		assertEquals(15, player.getHealth());
	}

	@Test
	void explosivePearlExplodes() {
		toss(SlenderItems.EXPLOSIVEPEARL);
		land();
		// The explosive pearl needs power 3 without fire. The fire pearl below needs power 2 with
		// fire, plus 60 ticks of fire resistance on the thrower.
		assertEquals(3, level.explosions.get(0).power());
		assertFalse(level.explosions.get(0).fire());
	}

	@Test
	void firePearlExplodesInFireAndProtects() {
		toss(SlenderItems.FIREPEARL);
		land();
		assertEquals(2, level.explosions.get(0).power());
		assertTrue(level.explosions.get(0).fire());
		assertEquals(60, player.effects.get(MobEffects.FIRE_RESISTANCE).duration());
	}

	@Test
	void swapPearlTradesPlaces() {
		Endermite endermite = endermite();
		toss(SlenderItems.SWAPPEARL);
		land();
		// The two entities exchange positions: the player from z 0 to 4 and the endermite from 4
		// to 0.
		assertEquals(4, player.getZ());
		assertEquals(0, endermite.getZ());
	}

	@Test
	void fetchPearlPullsAnItem() {
		ItemEntity item = add(new ItemEntity(level, 0, 0, 0), 4);
		toss(SlenderItems.FETCHPEARL);
		land();
		// The item must be pulled from z 4 back to the thrower, while the thrower stays at z 0.
		assertEquals(0, item.getZ());
		assertEquals(0, player.getZ());
	}

	@Test
	void transportPearlCarriesItsThrower() {
		EntityRennotec pearl = toss(SlenderItems.TRANSPORTPEARL);
		// A single tick must seat the player on the pearl and clear the fall distance that was set
		// before it. Throwing a second transport pearl must remove the first.
		player.fallDistance = 3;
		server.tick();
		assertSame(pearl, player.getVehicle());
		assertEquals(0, player.fallDistance);
		toss(SlenderItems.TRANSPORTPEARL);
		assertTrue(pearl.isRemoved());
	}

	@Test
	void fastPearlFallsSevenTimesFaster() {
		// With pitch 0 the throw starts level. After one tick the stub has scaled the motion by
		// 0.99 and then subtracted getGravity. A level launch therefore leaves y motion equal to
		// minus each pearl's gravity, so the fast pearl's gravity must be seven times the harmless
		// pearl's.
		player.setXRot(0);
		EntityRennotec harmless = toss(SlenderItems.HARMLESSPEARL), fast = toss(SlenderItems.FASTPEARL);
		server.tick();
		assertEquals(7 * harmless.getDeltaMovement().y, fast.getDeltaMovement().y, 1E-9);
	}

	@Test
	void rennotecPearlSendsItsTargetToTheEnd() {
		Endermite endermite = endermite();
		EntityRennotec pearl = toss(SlenderItems.RENNOTEC);
		// Waits at most 20 ticks for the pearl to activate, then records where it stopped. That
		// spot must stay unchanged through landing, and the pearl must end with one arm and only
		// the endermite as its target.
		for (int t = 0; t < 20 && !pearl.isActivated(); t++) server.tick();
		Vec3 hit = pearl.position();
		land();
		assertEquals(hit, pearl.position());
		assertEquals(1, pearl.slenderArms.size());
		assertEquals(List.of(endermite.getId()), pearl.targetedEntityIDs);
		assertSame(server.getLevel(Level.END), endermite.level());
		assertSame(level, player.level());
		assertEquals(0, player.getZ());
		assertTrue(pearl.isRemoved());
	}

	@Test
	void enderPearlRules() {
		// After 200 harmless throws, at least 1 and fewer than 200 endermites must exist, so some
		// landings spawn one and others do not.
		for (int i = 0; i < 200; i++) {
			toss(SlenderItems.HARMLESSPEARL);
			land();
		}
		long endermites = level.entities.stream().filter(Endermite.class::isInstance).count();
		assertTrue(endermites > 0 && endermites < 200);
		EntityRennotec pearl = toss(SlenderItems.HARMLESSPEARL);
		// Moving the pearl to the End must clear its owner.
		pearl.changeDimension(server.getLevel(Level.END));
		assertNull(pearl.getOwner());
		pearl = toss(SlenderItems.HARMLESSPEARL);
		// 20 damage takes the player's health to 0, and one tick later the pearl of a dead owner
		// must be gone.
		player.hurt("test", 20);
		server.tick();
		assertTrue(pearl.isRemoved());
	}

	@Test
	void savesAndLoads() {
		EntityRennotec pearl = toss(SlenderItems.DEADLYPEARL), loaded = Rennotec.ENTITY_RENNOTEC.get().create(level), empty = Rennotec.ENTITY_RENNOTEC.get().create(level);
		// The activated flag and the pearl item must survive a save and load.
		pearl.setActivated(true);
		loaded.load(pearl.saveWithoutId(new CompoundTag()));
		assertSame(SlenderItems.DEADLYPEARL.get(), loaded.getPearl().getItem());
		assertTrue(loaded.isActivated() && loaded.isAlive());
		// Loading from an empty tag, which has no item, must leave the entity removed.
		empty.load(new CompoundTag());
		assertTrue(empty.isRemoved());
		EntitySlenderArm arm = Rennotec.ENTITY_SLENDER_ARM.get().create(level), copy = Rennotec.ENTITY_SLENDER_ARM.get().create(level);
		arm.setRetracting(true);
		arm.owner = pearl;
		copy.load(arm.saveWithoutId(new CompoundTag()));
		assertTrue(copy.isRetracting());
		// The stub buffer carries only ints in order, so readSpawnData must find the same pearl
		// object again from what writeSpawnData put in.
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		arm.writeSpawnData(buffer);
		copy.readSpawnData(buffer);
		assertSame(pearl, copy.owner);
	}
}
