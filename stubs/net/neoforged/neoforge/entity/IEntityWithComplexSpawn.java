// NeoForge stand-in
package net.neoforged.neoforge.entity;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface IEntityWithComplexSpawn {
	void writeSpawnData(RegistryFriendlyByteBuf buffer);
	void readSpawnData(RegistryFriendlyByteBuf buffer);
}
