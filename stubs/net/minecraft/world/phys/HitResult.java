// Minecraft stand-in: a hit on the ground
package net.minecraft.world.phys;

public class HitResult {}
