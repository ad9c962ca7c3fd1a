// NeoForge stand-in
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("unchecked")
public class DeferredHolder<R, T extends R> {
	final ResourceLocation id;
	R value;
	DeferredHolder(ResourceLocation id) { this.id = id; }
	public T get() {
		// Throws IllegalStateException; NeoForge throws NullPointerException.
		if (value == null) throw new IllegalStateException("Not yet registered: " + id);
		return (T) value;
	}
}
