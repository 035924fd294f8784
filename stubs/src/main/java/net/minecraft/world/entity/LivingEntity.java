// Stand-in for Minecraft's LivingEntity: health, effects, attributes, hands, damage and death, breathing and falls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.tags.DamageTypeTags;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingBreatheEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private boolean fallFlying;
    private boolean climbing;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    public float yBodyRot;
    public float yHeadRot;
    public float yBodyRotO;
    public float yHeadRotO;
    public float attackAnim;
    public float oAttackAnim;
    public int swingTime;
    public boolean swinging;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public int hurtTime;
    public int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier != null) supplier.values().forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attr) { return attributes.get(attr); }

    /**
     * A type lacking this attribute gets the attribute's default here, where the game throws
     * IllegalArgumentException.
     */
    public double getAttributeValue(Holder<Attribute> attr) {
        AttributeInstance i = attributes.get(attr);
        return i == null ? attr.value().getDefaultValue() : i.getValue();
    }

    public float getHealth() { return health; }

    public void setHealth(float h) { health = Math.max(0f, Math.min(h, getMaxHealth())); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) { if (health > 0) setHealth(health + amount); }

    public boolean isDeadOrDying() { return health <= 0; }

    @Override public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }

    public float getScale() { return (float) getAttributeValue(Attributes.SCALE); }

    // ---- effects

    public boolean addEffect(MobEffectInstance inst) { return addEffect(inst, null); }

    public boolean addEffect(MobEffectInstance inst, Entity source) {
        MobEffectInstance old = effects.get(inst.getEffect());
        if (old == null) {
            effects.put(inst.getEffect(), new MobEffectInstance(inst));
            return true;
        }
        return old.update(inst);
    }

    public boolean hasEffect(Holder<MobEffect> e) { return effects.containsKey(e); }

    public MobEffectInstance getEffect(Holder<MobEffect> e) { return effects.get(e); }

    public boolean removeEffect(Holder<MobEffect> e) { return effects.remove(e) != null; }

    public Collection<MobEffectInstance> getActiveEffects() { return Collections.unmodifiableCollection(effects.values()); }

    // ---- hands

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public ItemStack getOffhandItem() { return offHand; }

    /**
     * Empty here; the game starts the swing animation and sends it to watching players.
     */
    public void swing(InteractionHand hand) {}

    // ---- damage

    /**
     * Applies damage as the game does, without armour: fire immunity, the incoming-damage event (which may change or
     * cancel it), resistance, then death with its event.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike the game, repeated hits get no invulnerability cooldown and absorption is not
        // used.
        if (level().isClientSide || isDeadOrDying() || isRemoved()) return false;
        if (source.is(DamageTypeTags.IS_FIRE) && (fireImmune() || hasEffect(MobEffects.FIRE_RESISTANCE))) return false;
        if (isInvulnerableTo(source)) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        float dealt = event.getAmount();
        MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
        // The game skips resistance for the bypasses-resistance tag instead.
        if (resistance != null && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            dealt *= Math.max(0f, 1f - 0.2f * (resistance.getAmplifier() + 1));
        }
        if (dealt <= 0) return false;
        if (source.getEntity() instanceof Player p) lastHurtByPlayer = p;
        if (source.getEntity() instanceof LivingEntity l) lastHurtByMob = l;
        hurtTime = 10;
        // A hit from an entity knocks the target back from it.
        if (source.getEntity() != null) knockback(0.4, source.getEntity().getX() - getX(), source.getEntity().getZ() - getZ());
        setHealth(health - dealt);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public boolean isInvulnerableTo(DamageSource source) { return false; }

    public void die(DamageSource source) {
        if (dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            // The game leaves health unchanged when the death event is cancelled; this stub raises
            // it to 0.1.
            if (health <= 0) health = 0.1f;
            return;
        }
        dead = true;
        // The game removes the body only after a 20-tick death animation; here non-players go at
        // once.
        if (!(this instanceof Player)) remove(RemovalReason.KILLED);
    }

    /** The player, or else the mob, that last hurt this entity. */
    public LivingEntity getKillCredit() { return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob; }

    /** Falls hurt by distance less 3 blocks, after the fall event may change or cancel it. */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance, multiplier));
        if (event.isCanceled()) return false;
        // The game also multiplies by the fall damage multiplier attribute, which is not read
        // here.
        int damage = (int) Math.ceil((event.getDistance() - getAttributeValue(Attributes.SAFE_FALL_DISTANCE)) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        hurt(source, damage);
        return true;
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        Vec3 m = getDeltaMovement();
        setDeltaMovement(m.x / 2 - push.x, onGround() ? Math.min(0.4, m.y / 2 + strength) : m.y, m.z / 2 - push.z);
        hurtMarked = true;
    }

    /**
     * Moves to x, y, z dropped onto the first solid block below, if the box there holds no solid block and no liquid;
     * false, staying put, when there is no ground or no room.
     */
    public boolean randomTeleport(double x, double y, double z, boolean broadcast) {
        net.minecraft.core.BlockPos feet = net.minecraft.core.BlockPos.containing(x, y, z);
        while (feet.getY() > level().getMinBuildHeight() && !level().getBlockState(feet.below()).isSolid()) feet = feet.below();
        if (feet.getY() <= level().getMinBuildHeight()) return false;
        net.minecraft.world.phys.AABB box = getDimensions(getPose()).makeBoundingBox(x, feet.getY(), z);
        if (!level().noCollision(this, box) || net.minecraft.core.BlockPos.betweenClosedStream(box.deflate(1.0E-7)).anyMatch(p ->
                level().getBlockState(p).is(net.minecraft.world.level.block.Blocks.WATER) || level().getBlockState(p).is(net.minecraft.world.level.block.Blocks.LAVA))) {
            return false;
        }
        // The broadcast flag is ignored; the game uses it for teleport particles.
        teleportTo(x, feet.getY(), z);
        return true;
    }

    protected float getJumpPower() { return (float) getAttributeValue(Attributes.JUMP_STRENGTH); }

    public void jumpFromGround() {
        MobEffectInstance jump = getEffect(MobEffects.JUMP);
        double power = getJumpPower() + (jump == null ? 0 : 0.1 * (jump.getAmplifier() + 1));
        Vec3 m = getDeltaMovement();
        // The game keeps the larger of this and the current upward speed, and adds a forward push
        // when sprinting.
        setDeltaMovement(m.x, power, m.z);
        setOnGround(false);
        hurtMarked = true;
    }

    /** True when no block with collision stands between the eyes. */
    public boolean hasLineOfSight(Entity other) {
        // The game also denies sight beyond 128 blocks.
        if (other.level() != level()) return false;
        return level().clip(new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .getType() == HitResult.Type.MISS;
    }

    public boolean isFallFlying() { return fallFlying; }

    protected void setFallFlying(boolean b) { fallFlying = b; setPose(b ? Pose.FALL_FLYING : Pose.STANDING); }

    /** Gliding ends on the ground, when riding or under levitation. */
    protected void updateFallFlying() {
        if (fallFlying && (onGround() || isPassenger() || hasEffect(MobEffects.LEVITATION))) setFallFlying(false);
    }

    /** The movement step of a tick; the stand-in moves nothing, it only updates gliding. */
    public void aiStep() { updateFallFlying(); }

    /** Climbing a ladder, vine or (for the stand-in) a wall the host says the entity is on. */
    public boolean onClimbable() { return climbing; }

    public boolean canBreatheUnderwater() { return false; }

    // ---- ticking

    /** One tick: effects run down, breath is taken or lost (through the breathe event), and drowning hurts. */
    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        effects.values().removeIf(e -> !e.tick());
        if (!level().isClientSide && isAlive()) {
            boolean canBreathe = !isUnderWater() || canBreatheUnderwater() || hasEffect(MobEffects.WATER_BREATHING);
            LivingBreatheEvent event = NeoForge.EVENT_BUS.post(new LivingBreatheEvent(this, canBreathe, 1, 4));
            if (event.canBreathe()) {
                setAirSupply(Math.min(getMaxAirSupply(), getAirSupply() + event.getRefillAirAmount()));
            } else {
                setAirSupply(getAirSupply() - event.getConsumeAirAmount());
                if (getAirSupply() <= -20) {
                    setAirSupply(0);
                    hurt(damageSources().drown(), 2.0f);
                }
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) health = tag.getFloat("Health"); }
}
