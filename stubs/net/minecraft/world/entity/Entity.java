// Minecraft stand-in: position, motion, riding, removal and dimension change of any entity
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.ITeleporter;

public abstract class Entity {
	private static int lastId;
	private final int id = ++lastId;
	private final EntityType<?> type;
	private Level level;
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private boolean removed;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private int portalCooldown;
	private final SynchedEntityData.Builder entityData = new SynchedEntityData.Builder();
	protected final Random random = new Random();
	public float fallDistance;
	public int tickCount;
	public boolean noCulling, noPhysics;

	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; defineSynchedData(entityData); }
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	protected void readAdditionalSaveData(CompoundTag tag) {}
	protected void addAdditionalSaveData(CompoundTag tag) {}
	// as the game saves and loads it
	public CompoundTag saveWithoutId(CompoundTag tag) { addAdditionalSaveData(tag); return tag; }
	/**
	 * Only the subclass data is read here. Minecraft's load also restores position, motion,
	 * rotation and the entity's other base fields.
	 */
	public void load(CompoundTag tag) { readAdditionalSaveData(tag); }
	public void tick() { if (portalCooldown > 0) portalCooldown--; }
	public SynchedEntityData getEntityData() { return entityData; }
	public Level level() { return level; }
	public int getId() { return id; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	/**
	 * Player eyes sit at 1.62 in Minecraft. Here they sit at 0.85 × 1.8 = 1.53, and thrown pearls
	 * start from that height.
	 */
	public double getEyeY() { return position.y + type.height * 0.85; }
	public Vec3 position() { return position; }
	public Vec3 getPosition(float partialTick) { return position; }
	public void setPos(Vec3 pos) { position = pos; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void setYRot(float rot) { yRot = rot; }
	public void setXRot(float rot) { xRot = rot; }
	public void moveTo(double x, double y, double z, float yRot, float xRot) { teleportTo(x, y, z); this.yRot = yRot; this.xRot = xRot; }
	public void teleportTo(double x, double y, double z) { position = new Vec3(x, y, z); }
	/**
	 * No collision here: the motion is added as it is.
	 */
	public void move(MoverType type, Vec3 motion) { position = position.add(motion); }
	public double distanceToSqr(double x, double y, double z) { return Math.pow(position.subtract(new Vec3(x, y, z)).length(), 2); }
	public AABB getBoundingBox() { return new AABB(getX() - type.width / 2, getY(), getZ() - type.width / 2, getX() + type.width / 2, getY() + type.height, getZ() + type.width / 2); }
	public boolean isPickable() { return false; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void kill() { discard(); }
	public void discard() { ejectPassengers(); removed = true; }
	public boolean hurt(String source, float amount) { return false; }
	public DamageSources damageSources() { return new DamageSources(); }
	public Entity getVehicle() { return vehicle; }
	public boolean isPassenger() { return vehicle != null; }
	public List<Entity> getPassengers() { return passengers; }
	public boolean startRiding(Entity entity) { removeVehicle(); vehicle = entity; return entity.passengers.add(this); }
	public void removeVehicle() { if (vehicle != null) vehicle.passengers.remove(this); vehicle = null; }
	public void ejectPassengers() { new ArrayList<>(passengers).forEach(Entity::removeVehicle); }
	public void dismountTo(double x, double y, double z) { removeVehicle(); teleportTo(x, y, z); }
	public void resetFallDistance() { fallDistance = 0; }
	public boolean isOnPortalCooldown() { return portalCooldown > 0; }
	public void setPortalCooldown(int ticks) { portalCooldown = ticks; }
	/**
	 * Both overloads move this same object into the destination, and nothing here takes it out of
	 * its old level's list. Minecraft instead creates a copy in the new level and removes the old
	 * entity.
	 */
	public Entity changeDimension(ServerLevel destination) { return changeDimension(destination, new ITeleporter() {}); }
	// moves this same entity into the other level
	public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) { level = destination; destination.addFreshEntity(this); return this; }

	public static class DamageSources {
		public String thrown(Entity projectile, Entity thrower) { return "thrown"; }
		public String fall() { return "fall"; }
	}
}
