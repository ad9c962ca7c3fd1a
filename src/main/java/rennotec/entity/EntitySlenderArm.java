/*
 * Implements an arm that passes through blocks, moving 0.6 blocks per tick toward its target,
 * grabbing it, then heading back to its owner. On reaching its destination within a squared
 * distance of 0.5 (about 0.71 blocks), it either sets the synced retracting flag and mounts the
 * target on itself, or, back at the owner, has the server eject the target and send it between the
 * End and the Overworld. The owner id travels in the spawn packet so clients can move and orient
 * the arm; the target is known only on the server and is not saved.
 */
package rennotec.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.IEntityWithComplexSpawn;

public class EntitySlenderArm extends Entity implements IEntityWithComplexSpawn {
    /**
     * Synced phase flag: false while reaching for the target, true while returning to the owner.
     */
    private static final EntityDataAccessor<Boolean> RETRACTING = SynchedEntityData.defineId(EntitySlenderArm.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set by the spawning pearl on the server and rebuilt from spawn data on clients; it is not
     * saved, so an arm loaded from disk has no owner and the server kills it on its first tick.
     */
    public Entity owner;
    /**
     * Distance from the owner, recomputed each tick.
     */
    public double dist;

    Entity target;
    Vec3 targetPos;

    public EntitySlenderArm(EntityType<EntitySlenderArm> entityType, Level worldIn) {
        super(entityType, worldIn);
        // noPhysics lets move pass through blocks; noCulling keeps the arm rendered outside the
        // view frustum.
        this.noCulling = true;
        this.noPhysics = true;
    }

    @Override
    public void tick() {
        // The arm ends when its owner is missing or dead, or once it is older than 200 ticks; only
        // the server kills it.
        if (this.owner == null || !this.owner.isAlive() || this.tickCount > 200) {
            if (!this.level().isClientSide())
                this.kill();
        } else {

            // ownerDirVec points from the owner to the arm and sets only the rotation; movement
            // heads for targetPos.
            Vec3 pos = this.getPosition(0.0f);
            Vec3 ownerDirVec = pos.subtract(this.owner.getPosition(0.0f));
            this.dist = ownerDirVec.length();
            boolean retracting = this.getEntityData().get(RETRACTING);
            if (retracting) {
                this.targetPos = this.owner.getPosition(0.0f);
            } else if (this.target != null) {
                this.targetPos = this.target.getPosition(0.0f);
            }

            // With no destination, clients skip the tick and the server removes the arm.
            if (this.targetPos == null) {
                if (this.level().isClientSide()) return;
                this.kill();
                return;
            }
            Vec3 dirVec = this.targetPos.subtract(pos);
            // Angles come from the unit owner-to-arm vector: yaw from its vertical part through
            // asin, pitch from its horizontal heading through atan2, each offset by 90 degrees.
            this.setYRot((float) Math.toDegrees(Math.asin(ownerDirVec.y / dist)) - 90.0F);
            this.setXRot(-(float) Math.toDegrees(Math.atan2(ownerDirVec.z / dist, ownerDirVec.x / dist)) + 90.0F);
            // Constant speed: a target 6 blocks away is reached in about 10 ticks.
            Vec3 move = dirVec.normalize().scale(0.6F);
            this.setDeltaMovement(move);
            this.move(MoverType.SELF, getDeltaMovement());
            if (this.distanceToSqr(this.targetPos.x, this.targetPos.y, this.targetPos.z) < 0.5) {
                if (!retracting) {
                    this.getEntityData().set(RETRACTING, true);
                    if (this.target != null)
                        this.target.startRiding(this);
                } else if (this.isAlive()) {
                    if (target != null) {
                        // A 100-tick portal cooldown prevents an immediate second transfer; the
                        // destination is the Overworld from the End and the End from any other
                        // dimension.
                        if (!this.level().isClientSide() && target.getVehicle() == this && !target.isOnPortalCooldown()) {
                            target.removeVehicle();
                            target.ejectPassengers();
                            target.setPortalCooldown(100);
                            ResourceKey<Level> targetDimension = (target.level().dimension() == Level.END) ? Level.OVERWORLD : Level.END;
                            ServerLevel targetLevel = ((ServerLevel) target.level()).getServer().getLevel(targetDimension);
                            if (targetLevel != null)
                                target.changeDimension(targetLevel);
                        }
                    }
                    this.kill();
                }
            }
        }
    }

    /**
     * Only the phase flag is stored; owner and target are not.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag pCompound) {
        this.setRetracting(pCompound.getBoolean("retracting"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag pCompound) {
        pCompound.putBoolean("retracting", this.isRetracting());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        pBuilder.define(RETRACTING, false);
    }

    public boolean isRetracting() {
        return this.getEntityData().get(RETRACTING);
    }

    public void setRetracting(boolean retracting) {
        this.getEntityData().set(RETRACTING, retracting);
    }


    @Override
    public void writeSpawnData(RegistryFriendlyByteBuf buffer) {
        // Sends the owner's id, or 0 when there is none; readSpawnData looks it up in the client
        // level, which gives null if no entity has that id.
        buffer.writeInt((this.owner == null) ? 0 : this.owner.getId());
    }

    @Override
    public void readSpawnData(RegistryFriendlyByteBuf additionalData) {
        this.owner = this.level().getEntity(additionalData.readInt());
    }
}
