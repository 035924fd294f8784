// Stand-in for Minecraft's Entity: type, level, position, motion, rotation, flags and attachments; no physics.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.EntityEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
    private static int nextId = 1;

    private final EntityType<?> type;
    private Level level;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    public float xRotO;
    public float yRotO;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean onGround;
    private boolean shiftKeyDown;
    private boolean invisible;
    private boolean glowing;
    private Pose pose = Pose.STANDING;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int airSupply = 300;
    private Entity vehicle;
    private RemovalReason removalReason;
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    public int tickCount;
    public float fallDistance;
    public boolean hurtMarked;
    /** Motion changed this tick that the clients must be told of. */
    public boolean hasImpulse;
    /** Ticks left of the grace after a hit; the stand-in's hurt leaves it alone. */
    public int invulnerableTime;
    public boolean horizontalCollision;
    public boolean noPhysics;
    public boolean isInPowderSnow;
    public boolean wasInPowderSnow;
    public boolean wasTouchingWater;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(position);
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RandomSource getRandom() { return level.getRandom(); }
    public DamageSources damageSources() { return new DamageSources(); }

    // ---- position and motion

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(position);
    }

    public void setPos(Vec3 v) { setPos(v.x, v.y, v.z); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    /** Moves by the given offset, as the game's move does without collision. */
    public void move(MoverType type, Vec3 offset) { setPos(position.add(offset)); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * Sets hurtMarked; the game's push sets hasImpulse instead.
     */
    public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); hurtMarked = true; }

    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float r) { xRot = r; }
    public void setYRot(float r) { yRot = r; }
    public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }
    public net.minecraft.core.Direction getDirection() { return net.minecraft.core.Direction.fromYRot(yRot); }

    // ---- size

    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
    public float getBbWidth() { return dimensions.width(); }
    public float getBbHeight() { return dimensions.height(); }
    public float getEyeHeight() { return dimensions.eyeHeight(); }
    public double getEyeY() { return position.y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(position.x, getEyeY(), position.z); }
    /**
     * Ignores the partial tick; the game interpolates between last tick's position and the current
     * one.
     */
    public Vec3 getEyePosition(float partial) { return getEyePosition(); }
    public AABB getBoundingBox() { return bb; }
    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }

    /** Recomputes the size, letting EntityEvent.Size listeners change it, as the game does. */
    public void refreshDimensions() {
        EntityDimensions old = dimensions;
        EntityDimensions fresh = getDimensions(pose);
        EntityEvent.Size event = NeoForge.EVENT_BUS.post(new EntityEvent.Size(this, pose, old, fresh));
        dimensions = event.getNewSize();
        bb = dimensions.makeBoundingBox(position);
    }

    // ---- flags

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean b) { onGround = b; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    /**
     * Also switches the pose between crouching and standing; the game's setter only sets the flag
     * and leaves the pose to a later update.
     */
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; pose = b ? Pose.CROUCHING : Pose.STANDING; }
    public boolean isCrouching() { return pose == Pose.CROUCHING; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean b) { invisible = b; }
    public boolean isCurrentlyGlowing() { return glowing; }

    private BlockState stateAt(double y) { return level.getBlockState(BlockPos.containing(position.x, y, position.z)); }
    /**
     * Checks only the block at the feet against the water block, so waterlogged blocks count as
     * dry; the game tracks fluid contact over the bounding box each tick.
     */
    public boolean isInWater() { return stateAt(position.y).is(Blocks.WATER); }
    public boolean isUnderWater() { return stateAt(getEyeY()).is(Blocks.WATER); }
    public boolean isInLava() { return stateAt(position.y).is(Blocks.LAVA); }
    public boolean isInWaterOrRain() { return isInWater() || level.isRainingAt(blockPosition()); }
    public boolean isInWaterRainOrBubble() { return isInWaterOrRain(); }

    public boolean isOnFire() { return remainingFireTicks > 0 && !fireImmune(); }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    public void clearFire() { remainingFireTicks = 0; }
    public boolean fireImmune() { return type.fireImmune(); }

    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int t) { ticksFrozen = t; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int a) { airSupply = a; }
    public int getMaxAirSupply() { return 300; }
    public void resetFallDistance() { fallDistance = 0; }

    /** Called when the entity moves into a block such as a cobweb: the block breaks its fall. */
    public void makeStuckInBlock(BlockState state, Vec3 multiplier) {
        // The game also keeps the multiplier to slow later movement; it is dropped here.
        resetFallDistance();
    }

    public boolean isPassenger() { return vehicle != null; }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) {
        removalReason = reason;
        if (level != null) level.removeEntity(this);
    }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public void kill() { remove(RemovalReason.KILLED); }

    // ---- interaction

    /** Damage on a non-living entity: it is removed, as an item or projectile would be. */
    public boolean hurt(DamageSource source, float amount) {
        // The game's base Entity.hurt only marks the entity hurt and returns false, leaving
        // removal to subclasses; this one kills any entity not already removed, on the server.
        if (level.isClientSide || isRemoved()) return false;
        kill();
        return true;
    }

    public void handleEntityEvent(byte id) {}
    public double distanceTo(Entity e) { return Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }

    public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0f); }

    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) return null;
        // No pickup delay is set here; the game gives a dropped item its default delay.
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    public Component getName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }
    public void sendSystemMessage(Component message) {}
    public boolean isSpectator() { return false; }

    // ---- attachments

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> t.create()); }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    public <T> T setData(AttachmentType<T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) attachments.put(type, value);
        return old;
    }

    public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return setData(type.get(), value); }

    /** Copies the attachments kept on death to another entity, as the game does on respawn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyAttachmentsOnDeath(Entity to) {
        attachments.forEach((t, v) -> {
            if (t.copiesOnDeath() && v instanceof INBTSerializable s) {
                Object fresh = t.create();
                ((INBTSerializable) fresh).deserializeNBT(HolderLookup.Provider.EMPTY, s.serializeNBT(HolderLookup.Provider.EMPTY));
                to.attachments.put(t, fresh);
            }
        });
    }

    // ---- saving

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Writes separate X, Y and Z doubles and leaves out motion, rotation and flags; the game
        // writes a Pos list and those fields, so the two formats do not mix.
        tag.putDouble("X", position.x);
        tag.putDouble("Y", position.y);
        tag.putDouble("Z", position.z);
        tag.putUUID("UUID", uuid);
        CompoundTag att = new CompoundTag();
        attachments.forEach((t, v) -> {
            ResourceLocation key = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t);
            if (t.isSerializable() && key != null && v instanceof INBTSerializable s) {
                att.put(key.toString(), (Tag) s.serializeNBT(HolderLookup.Provider.EMPTY));
            }
        });
        if (!att.isEmpty()) tag.put("neoforge:attachments", att);
        addAdditionalSaveData(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        CompoundTag att = tag.getCompound("neoforge:attachments");
        for (String key : att.getAllKeys()) {
            AttachmentType<?> t = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (t == null) continue;
            Object v = t.create();
            ((INBTSerializable) v).deserializeNBT(HolderLookup.Provider.EMPTY, att.get(key));
            attachments.put(t, v);
        }
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}

    protected void readAdditionalSaveData(CompoundTag tag) {}

    /** One game tick of this entity: counts the tick and lets fire burn down. */
    public void tick() {
        tickCount++;
        xRotO = xRot;
        yRotO = yRot;
        // The game's tick also deals fire damage every 20 burning ticks and burns fire-immune
        // entities down four ticks at a time; here fire just counts down by one.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + BuiltInRegistries.ENTITY_TYPE.getKey(type) + "#" + id + " at " + position + "]";
    }
}
