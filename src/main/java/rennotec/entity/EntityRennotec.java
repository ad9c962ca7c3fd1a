/*
 * Implements a thrown pearl whose behaviour depends on the pearl item it carries, checked against
 * SlenderItems entries. While in flight, tick runs the normal projectile step, applyGravity
 * strengthens the fall for the fast pearl, and the transport pearl keeps its owner mounted on it.
 * On impact, onHit either activates the rennotec pearl or explodes, damages, teleports or swaps
 * according to the item. An activated pearl no longer runs the projectile step and, on the server,
 * spawns one EntitySlenderArm for each nearby living entity until it is discarded. The activation
 * flag and its tick counter are synced to clients and stored in NBT.
 */
package rennotec.entity;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.util.ITeleporter;

import rennotec.Rennotec;
import rennotec.init.SlenderItems;
import rennotec.items.ItemPearl;

public class EntityRennotec extends ThrowableItemProjectile {
    /**
     * Synced flag set when the rennotec pearl hits something; it switches tick from flight to the
     * arm-spawning phase.
     */
    private static final EntityDataAccessor<Boolean> ACTIVATED = SynchedEntityData.defineId(EntityRennotec.class, EntityDataSerializers.BOOLEAN);
    /**
     * Ticks since activation, counted on both sides because the flag is synced.
     */
    private static final EntityDataAccessor<Integer> ACTIVATED_TIME = SynchedEntityData.defineId(EntityRennotec.class, EntityDataSerializers.INT);
    /**
     * Set only by the shooter constructor, so it is null for pearls made through the type
     * constructor; onHit uses it to ignore hits on the thrower.
     */
    private LivingEntity pearlThrower;

    /**
     * Constructor used by the registered entity type; it records no thrower.
     */
    public EntityRennotec(EntityType<EntityRennotec> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Throw constructor: the superclass takes owner and start position from the shooter, and the
     * shooter is also kept in pearlThrower.
     */
    public EntityRennotec(Level pLevel, LivingEntity pShooter) {
        super(Rennotec.ENTITY_RENNOTEC.get(), pShooter, pLevel);
        pearlThrower = pShooter;
    }

    @Override
    protected Item getDefaultItem() {
        return Items.ENDER_PEARL;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(ACTIVATED, false);
        pBuilder.define(ACTIVATED_TIME, 0);
    }

    public boolean isActivated() {
        return this.getEntityData().get(ACTIVATED);
    }

    public void setActivated(boolean activated) {
        this.getEntityData().set(ACTIVATED, activated);
    }

    public int getActivatedTime() {
        return this.getEntityData().get(ACTIVATED_TIME);
    }

    public void setActivatedTime(int activatedTime) {
        this.getEntityData().set(ACTIVATED_TIME, activatedTime);
    }

    /**
     * Returns the carried stack only when it is an ItemPearl; anything else becomes a new ender
     * pearl stack, so it matches none of the mod's pearl checks.
     */
    public ItemStack getPearl() {
        ItemStack stack = this.getItem();
        if (stack.getItem() instanceof ItemPearl) {
            return stack;
        }
        return new ItemStack(Items.ENDER_PEARL);
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        super.onHitEntity(hitResult);
    }

    /**
     * Lets the fetch pearl collide with dropped item entities whatever the superclass rule says;
     * other pearls keep the superclass check.
     */
    @Override
    protected boolean canHitEntity(Entity entity) {
        Item pearl = this.getPearl().getItem();

        if (pearl == SlenderItems.FETCHPEARL.get() && entity instanceof ItemEntity) {
            return true;
        }
        return super.canHitEntity(entity);
    }

    /**
     * Arms spawned by this pearl and the ids of the entities they target; the id list gives each
     * entity at most one arm over the pearl's life. Neither list is saved.
     */
    public ArrayList<EntitySlenderArm> slenderArms = new ArrayList<>();
    public ArrayList<Integer> targetedEntityIDs = new ArrayList<>();

    @Override
    public void tick() {
        Item pearl = getPearl().getItem();
        if (this.isActivated()) {
            // The server discards the pearl once the count passes 200, on the 201st activated
            // tick.
            this.setActivatedTime(this.getActivatedTime() + 1);
            if (!this.level().isClientSide()) {
                // Box grown by 8 blocks on every side, so a 0.5-wide pearl scans a 16.5-block cube
                // each tick; living entities that arrive later also get arms.
                for (LivingEntity entity : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(8.0))) {
                    if (entity != this.getOwner() && !targetedEntityIDs.contains(entity.getId())) {
                        // Each arm starts at the pearl, uses this pearl as its owner and heads
                        // toward its target.
                        EntitySlenderArm arm = Rennotec.ENTITY_SLENDER_ARM.get().create(this.level());
                        arm.setPos(this.position());
                        arm.owner = this;
                        arm.target = entity;
                        slenderArms.add(arm);
                        targetedEntityIDs.add(entity.getId());
                        this.level().addFreshEntity(arm);
                    }
                }
                if (this.getActivatedTime() > 200) {
                    this.discard();
                }
            }
        } else {
            // Flight phase: the pearl vanishes if its owner is a dead player and the ender-pearl
            // vanish rule is on; otherwise normal projectile movement and collision run.
            Entity entity = getOwner();
            if (entity instanceof ServerPlayer && !entity.isAlive() && this.level().getGameRules().getBoolean(GameRules.RULE_ENDER_PEARLS_VANISH_ON_DEATH)) {
                this.discard();
            } else {
                super.tick();
            }

            // Transport pearl: while the pearl is alive, the owner's fall distance is cleared
            // every tick and the owner is remounted if not already riding it.
            if (this.isAlive()) {
                if (this.getOwner() != null) {
                    if (pearl == SlenderItems.TRANSPORTPEARL.get()) {
                        this.getOwner().fallDistance = 0.0f;
                        if (!(this.getOwner().getVehicle() == this))
                            this.getOwner().startRiding(this);
                    }
                }
            }

            this.getGravity();
            if (pearl == SlenderItems.FASTPEARL.get()) {
            }
        }
    }

    /**
     * Subtracts the gravity from vertical velocity each tick, seven times stronger for the fast
     * pearl; a gravity of 0.03, for example, becomes 0.21 per tick.
     */
    @Override
    protected void applyGravity() {
        double gravity = this.getGravity();
        if (gravity != 0.0) {
            Item pearl = this.getPearl().getItem();

            if (pearl == SlenderItems.FASTPEARL.get()) {
                gravity *= 7.0;
            }
            setDeltaMovement(this.getDeltaMovement().add(0.0, -gravity, 0.0));
        }
    }

    /**
     * Runs on both sides. Without an owner nothing happens. The rennotec pearl only activates and
     * returns, so it stays alive for the arm phase.
     */
    @Override
    protected void onHit(HitResult result) {
        Item pearl = this.getPearl().getItem();
        @Nullable LivingEntity entity = (LivingEntity) this.getOwner();

        if (entity == null) {
            return;
        }
        if (pearl == SlenderItems.RENNOTEC.get()) {
            this.setActivated(true);
            return;
        }
        // If the owner is riding a different one of these pearls, that mount is killed and the
        // owner is set down at this pearl's impact point.
        if (entity.getVehicle() instanceof EntityRennotec && entity.getVehicle() != this) {
            entity.getVehicle().kill();
            entity.dismountTo(this.getX(), this.getY(), this.getZ());
        }

        // Explosive pearl: power 3 with no fire. Fire pearl: power 2 with fire, plus 60 ticks (3
        // seconds) of fire resistance for the owner unless it already has the effect.
        if (pearl == SlenderItems.EXPLOSIVEPEARL.get()) {
            this.level().explode(this, this.getX(), this.getY(), this.getZ(), 3.0f, false, Level.ExplosionInteraction.BLOW);
        }
        if (pearl == SlenderItems.FIREPEARL.get()) {
            this.level().explode(this, this.getX(), this.getY(), this.getZ(), 2.0f, true, Level.ExplosionInteraction.BLOW);

            if (this.getOwner() instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity) getOwner();
                if (!livingEntity.hasEffect(MobEffects.FIRE_RESISTANCE)) {
                    livingEntity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 3 * 20, 0, true, true));
                }
            }
        }

        // Owner's position before any teleport; swap and fetch pearls later send the hit entity
        // here.
        final double prevPosX = entity.getX();
        final double prevPosY = entity.getY();
        final double prevPosZ = entity.getZ();
        Entity hitEntity = null;

        if (result instanceof EntityHitResult) {
            hitEntity = ((EntityHitResult) result).getEntity();
            // A hit on the thrower stops here, with no damage, particles or teleport, and this
            // method does not kill the pearl.
            if (hitEntity == this.pearlThrower) {
                return;
            }
            // The deadly pearl deals 12 damage; other pearls call hurt with 0.
            if (pearl == SlenderItems.DEADLYPEARL.get()) {
                hitEntity.hurt(damageSources().thrown(this, entity), 12.0F);
            } else {
                hitEntity.hurt(damageSources().thrown(this, entity), 0.0F);
            }
        }

        // Portal particles at the impact point; only the client shows them.
        for (int i = 0; i < 32; ++i) {
            this.level().addParticle(ParticleTypes.PORTAL, this.getX(), this.getY() + this.random.nextDouble() * 2.0d, this.getZ(), this.random.nextGaussian(), 0.0d, this.random.nextGaussian());
        }

        // Server-side teleport of the owner for every pearl except fetch, which moves the hit
        // entity instead.
        if (!this.level().isClientSide() && pearl != SlenderItems.FETCHPEARL.get()) {
            System.out.println("WAAAA");
            if (entity instanceof ServerPlayer) {
                ServerPlayer serverplayer = (ServerPlayer) entity;
                // A player moves only while connected, in this pearl's level and not sleeping;
                // otherwise the player stays put, but the pearl is still killed below.
                if (serverplayer.connection.isAcceptingMessages() && serverplayer.level() == this.level() && !serverplayer.isSleeping()) {
                    // 5% chance of an endermite at the player's starting spot when mob spawning is
                    // allowed.
                    if (this.random.nextFloat() < 0.05F && this.level().getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) {
                        Endermite endermite = EntityType.ENDERMITE.create(this.level());
                        if (endermite != null) {
                            endermite.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
                            this.level().addFreshEntity(endermite);
                        }
                    }

                    if (entity.isPassenger()) {
                        serverplayer.dismountTo(this.getX(), this.getY(), this.getZ());
                    } else {
                        entity.teleportTo(this.getX(), this.getY(), this.getZ());
                    }

                    // The swap pearl leaves the player at the hit entity's position; other pearls
                    // leave them at the pearl's position.
                    if (hitEntity != null && pearl == SlenderItems.SWAPPEARL.get()) {
                        entity.teleportTo(hitEntity.getX(), hitEntity.getY(), hitEntity.getZ());
                    } else {
                        entity.teleportTo(this.getX(), this.getY(), this.getZ());
                    }

                    // Fall distance is reset after the move; every pearl except the harmless one
                    // then deals 5 fall damage to the player.
                    entity.resetFallDistance();
                    this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_TELEPORT, SoundSource.PLAYERS);
                    if (pearl != SlenderItems.HARMLESSPEARL.get()) {
                        entity.hurt(damageSources().fall(), 5.0F);
                    }
                }
            } else {
                // Owners that are not players move the same way, without the connection checks,
                // the endermite chance or the damage.
                if (hitEntity != null && pearl == SlenderItems.SWAPPEARL.get()) {
                    entity.teleportTo(hitEntity.getX(), hitEntity.getY(), hitEntity.getZ());
                } else {
                    entity.teleportTo(this.getX(), this.getY(), this.getZ());
                }

                entity.fallDistance = 0.0F;
            }

            this.kill();
        }

        // Swap and fetch send the hit entity to the owner's recorded start, so swap exchanges the
        // two and fetch pulls the target back. The fetch pearl is killed here because the block
        // above skipped it.
        if (!this.level().isClientSide()) {
            if ((pearl == SlenderItems.SWAPPEARL.get() || pearl == SlenderItems.FETCHPEARL.get()) && hitEntity != null) {
                hitEntity.teleportTo(prevPosX, prevPosY, prevPosZ);
            }

            if (pearl == SlenderItems.FETCHPEARL.get()) {
                this.kill();
            }
        }
    }

    /**
     * Drops the owner if it is in another dimension than the destination; onHit's null-owner check
     * then makes the pearl do nothing on impact.
     */
    @Override
    public @Nullable Entity changeDimension(ServerLevel pServer, ITeleporter teleporter) {
        Entity entity = this.getOwner();
        if (entity != null && entity.level().dimension() != pServer.dimension()) {
            this.setOwner(null);
        }

        return super.changeDimension(pServer, teleporter);
    }

    /**
     * The item stack is loaded by the superclass first; a pearl loaded with an empty stack is
     * killed immediately.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);

        ItemStack itemstack = this.getItem();

        if (itemstack.isEmpty()) {
            this.kill();
        }

        this.setActivated(compound.getBoolean("activated"));
        this.setActivatedTime(compound.getInt("activated_time"));
    }

    /**
     * Keys must match those read in readAdditionalSaveData.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);

        compound.putBoolean("activated", this.isActivated());
        compound.putInt("activated_time", this.getActivatedTime());
    }
}
