package rennotec;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

import rennotec.entity.EntitySlenderArm;
import rennotec.entity.EntityRennotec;
import rennotec.init.SlenderItems;

@Mod(Rennotec.MODID)
public class Rennotec {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "rennotec";
    /**
     * Namespace for the ids passed to build() below. It holds the same value as MODID, which the
     * registers use as their namespace, so change both together.
     */
    public static final String RESOURCE_LOCATION = "rennotec";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();
    // Create a Deferred Register to hold Blocks which will all be registered under the mod's namespace
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, MODID);

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, MODID);

    /**
     * A 0.5 by 0.5 thrown pearl. The vanilla setters and the NeoForge-named setters are both given
     * the same values, so keep each pair in step. An update interval of 1 sends the position to
     * tracking clients every tick.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EntityRennotec>> ENTITY_RENNOTEC = ENTITIES.register("rennotec", () -> EntityType.Builder.<EntityRennotec>of(EntityRennotec::new, MobCategory.MISC)
            .sized(0.5F, 0.5F).setShouldReceiveVelocityUpdates(true)
            .clientTrackingRange(32)
            .setTrackingRange(32)
            .updateInterval(1)
            .setUpdateInterval(1)
            .build(new ResourceLocation(RESOURCE_LOCATION, "rennotec").toString()));

    /**
     * The arm uses the same size and tracking settings as the pearl. It goes into the same
     * ENTITIES register, so it is registered when ENTITIES is attached to the bus.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EntitySlenderArm>> ENTITY_SLENDER_ARM = Rennotec.ENTITIES.register("slender_arm", () -> EntityType.Builder.<EntitySlenderArm>of(EntitySlenderArm::new, MobCategory.MISC)
            .sized(0.5F, 0.5F).setShouldReceiveVelocityUpdates(true)
            .clientTrackingRange(32)
            .setTrackingRange(32)
            .updateInterval(1)
            .setUpdateInterval(1)
            .build(new ResourceLocation(RESOURCE_LOCATION, "slender_arm").toString()));

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public Rennotec(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);


        // Registers must be attached to the mod bus here in the constructor, before the registry
        // events fire. Entries added after that are never registered.
        BLOCKS.register(modEventBus);
        SlenderItems.registerItems().register(modEventBus);
        SlenderItems.buildCreativeTabs().register(modEventBus);


        ENTITIES.register(modEventBus);


        // Register ourselves for server and other game events we are interested in,
        // so that the @SubscribeEvent-annotated methods of this class, like onServerStarting() below, are called.
        NeoForge.EVENT_BUS.register(this);

        // Register the creative tab listener
        modEventBus.addListener(this::addCreative);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {


    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {

    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Do something when the server starts

        LOGGER.info("HELLO from server starting");
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Some client setup code
            LOGGER.info("HELLO FROM CLIENT SETUP");
            // Minecraft.getInstance() exists only on the client. This is why the subscriber is
            // limited to Dist.CLIENT.
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
        }
    }
}
