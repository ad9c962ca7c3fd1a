// Minecraft stand-in: the ints written, in order
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf extends ArrayDeque<Integer> {
	public void writeInt(int i) { add(i); }
	public int readInt() { return remove(); }
}
