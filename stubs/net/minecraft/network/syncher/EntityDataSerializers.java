// Minecraft stand-in
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	/**
	 * Classes here, not serializers.
	 */
	public static final Class<Boolean> BOOLEAN = Boolean.class;
	public static final Class<Integer> INT = Integer.class;
}
