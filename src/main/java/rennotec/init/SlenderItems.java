/*
 * Registers nine pearl items and one creative tab under the "rennotec" namespace, keeping each
 * item's holder in a static field for identity checks elsewhere. registerItems fills the holders
 * and returns the item register, and buildCreativeTabs returns the tab register. Both returned
 * registers still need attaching by the caller. registerItems must run before any holder is read,
 * because the fields stay null until then.
 */
package rennotec.init;

import java.util.ArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import rennotec.items.ItemPearl;

public class SlenderItems {

	/**
	 * Each holder is filled only by registerItems; ItemPearl compares itself against these to pick
	 * its behaviour, so they must be set before any pearl is used.
	 */
	public static DeferredHolder<Item,Item> HARMLESSPEARL;
	public static DeferredHolder<Item,Item> DEADLYPEARL;
	public static DeferredHolder<Item,Item> EXPLOSIVEPEARL;
	public static DeferredHolder<Item,Item> FIREPEARL;
	public static DeferredHolder<Item,Item> SWAPPEARL;
	public static DeferredHolder<Item,Item> TRANSPORTPEARL;
	public static DeferredHolder<Item,Item> FETCHPEARL;
	public static DeferredHolder<Item,Item> FASTPEARL;
	public static DeferredHolder<Item,Item> RENNOTEC;
	
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "rennotec");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, "rennotec");
    
    public static DeferredHolder<CreativeModeTab,CreativeModeTab> SLENDER_TAB;
    
    public static ArrayList<Item> items = new ArrayList<>();
    
    /**
     * Every pearl is the same ItemPearl class. Only the registry name separates the holders, and
     * so decides which special behaviour an instance matches.
     */
    private static DeferredHolder<Item,Item> addPearl(String resourceName) {
    	return SlenderItems.ITEMS.register(resourceName, () -> new ItemPearl());
    }
	
	public static DeferredRegister<Item> registerItems() {
		SlenderItems.HARMLESSPEARL = addPearl("harmlesspearl");
		SlenderItems.DEADLYPEARL = addPearl("deadlypearl");
		SlenderItems.EXPLOSIVEPEARL = addPearl("explosivepearl");
		SlenderItems.FIREPEARL = addPearl("firepearl");
		SlenderItems.SWAPPEARL = addPearl("swappearl");
		// Fetch is registered before transport. The tab lists ITEMS entries in registration order,
		// so this sequence is the order players see.
		SlenderItems.FETCHPEARL = addPearl("fetchpearl");
		SlenderItems.TRANSPORTPEARL = addPearl("transportpearl");
		SlenderItems.FASTPEARL = addPearl("fastpearl");
		SlenderItems.RENNOTEC = addPearl("rennotec");
		
		return ITEMS;
	}
	
	public static DeferredRegister<CreativeModeTab> buildCreativeTabs() {
		
		SLENDER_TAB = CREATIVE_MODE_TABS.register("slender_tab", () -> CreativeModeTab.builder()
                .withTabsBefore(CreativeModeTabs.COMBAT)
                .title(Component.translatable("itemgroup.rennotec"))
                .icon(() -> DEADLYPEARL.get().getDefaultInstance())
                .displayItems((parameters, output) -> {
                	
                    // Walks every entry in ITEMS, so any item registered there later shows up in
                    // the tab without further changes.
                    for (DeferredHolder<Item,? extends Item> itemReg : SlenderItems.ITEMS.getEntries()) {
                    	output.accept(itemReg.get());
                    }
                    
                }).build());
		
		return CREATIVE_MODE_TABS;
	}
	
}
