// NeoForge stand-in
package net.neoforged.neoforge.event;

import net.minecraft.world.item.CreativeModeTab;

public record BuildCreativeModeTabContentsEvent(CreativeModeTab tab) {}
