// Minecraft stand-in: a thrown item that flies, falls and hits the ground (y = 0) or an entity
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
	private Entity owner;
	private ItemStack item = ItemStack.EMPTY;
	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
		this(type, level);
		teleportTo(shooter.getX(), shooter.getEyeY(), shooter.getZ());
		owner = shooter;
	}
	protected abstract Item getDefaultItem();
	public Entity getOwner() { return owner; }
	public void setOwner(Entity owner) { this.owner = owner; }
	public ItemStack getItem() { return item; }
	public void setItem(ItemStack stack) { item = new ItemStack(stack.getItem()); }
	/**
	 * Inaccuracy and the shooter's own motion are ignored here, while Minecraft adds both.
	 */
	public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float speed, float inaccuracy) {
		double r = Math.PI / 180;
		setDeltaMovement(new Vec3(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + zRot) * r), Math.cos(yRot * r) * Math.cos(xRot * r)).scale(speed));
	}
	protected boolean canHitEntity(Entity entity) { return entity.isPickable() && entity.isAlive() && entity != owner; }
	/**
	 * onHit does nothing here. Minecraft's onHit passes entity hits on to onHitEntity, but nothing
	 * in this stub ever calls onHitEntity.
	 */
	protected void onHit(HitResult result) {}
	protected void onHitEntity(EntityHitResult result) {}
	protected double getGravity() { return 0.03; }
	protected void applyGravity() { setDeltaMovement(getDeltaMovement().add(0, -getGravity(), 0)); }
	public void tick() {
		super.tick();
		// Moves in small straight sub-steps with no blocks at all. Minecraft instead ray-casts the
		// whole move against blocks and entities.
		int steps = (int) (getDeltaMovement().length() * 10) + 1;
		Vec3 step = getDeltaMovement().scale(1.0 / steps);
		for (int i = 0; i < steps; i++) {
			Vec3 p = position().add(step);
			HitResult hit = p.y <= 0 ? new HitResult() : null;
			for (Entity e : level().entities)
				if (hit == null && e.getBoundingBox().inflate(0.3).contains(p) && canHitEntity(e)) hit = new EntityHitResult(e);
			setPos(hit != null && p.y < 0 ? new Vec3(p.x, 0, p.z) : p);
			if (hit != null) {
				onHit(hit);
				break;
			}
		}
		setDeltaMovement(getDeltaMovement().scale(0.99));
		applyGravity();
	}
	protected void addAdditionalSaveData(CompoundTag tag) { if (!item.isEmpty()) tag.put("Item", item); }
	protected void readAdditionalSaveData(CompoundTag tag) { item = (ItemStack) tag.getOrDefault("Item", ItemStack.EMPTY); }
}
