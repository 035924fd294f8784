/*
 * Registers the farm-animal kit's powers when the class initializes: each public static field
 * builds a power and passes it to PowerRegistry.register under a string id. Active abilities are
 * LambdaPower builders with tier-scaled cooldowns and an activate callback that usually selects
 * targets, hits them, moves or buffs the caster and plays feedback. Drawbacks either wrap a fixed
 * attribute modifier in DrawbackPower or hook damage, fall or tick events. The private helpers at
 * the top pick targets in a cone or radius, apply hit and knockback, and emit particles and sound.
 * The only mutable state is the egg layer's per-player schedule map, which is cleared when that
 * power is removed.
 */
package com.tormevik.power.kit;

import com.tormevik.power.DrawbackPower;
import com.tormevik.power.LambdaPower;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.util.AreaUtil;
import com.tormevik.power.util.TeleportUtil;
import com.tormevik.power.util.TierScale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * Kit "Cria": poderes e desvantagens dos animais de fazenda
 * (vaca, ovelha, porco, galinha, coelho, cavalo, burro, lhama, cabra e camelo).
 */
public final class LivestockKit {
    /**
     * The class holds only static registrations and helpers, so it is never instantiated.
     */
    private LivestockKit() {}

    /**
     * Calling any static method makes the JVM initialize the class, which runs every static field
     * initializer below and so every PowerRegistry.register call; until the class is touched, none
     * of these powers exist in the registry.
     */
    public static void bootstrap() {}

    // ---------- helpers ----------

    private static boolean canHit(Player player, LivingEntity target) {
        // Rejects only tamed animals owned by the caster; every other living entity passes,
        // including other players' pets. Both area helpers and the llama spit filter go through
        // this check.
        return !(target instanceof TamableAnimal tame && tame.isOwnedBy(player));
    }

    /**
     * Collects hittable entities within reach whose horizontal direction from the player lies
     * inside a cone around the horizontal look direction; minDot is the cosine of the half-angle,
     * so 0.30 allows about 72.5 degrees to either side and 0.5 allows 60 degrees.
     */
    private static List<LivingEntity> front(Player player, double reach, double minDot) {
        Vec3 look = player.getLookAngle();
        // The look vector is flattened so that aiming up or down does not narrow the cone or shift
        // it off the ground.
        Vec3 flat = new Vec3(look.x, 0, look.z);
        List<LivingEntity> out = new ArrayList<>();
        // Looking almost straight up or down leaves a near-zero horizontal vector that cannot give
        // a usable direction, so no targets are returned.
        if (flat.lengthSqr() < 0.0001) return out;
        flat = flat.normalize();
        for (LivingEntity e : AreaUtil.nearbyMobs(player, reach)) {
            // Whatever nearbyMobs returns is filtered again by the owner check and by exact
            // distanceTo against reach, so only entities passing here can be hit.
            if (!canHit(player, e) || e.distanceTo(player) > reach) continue;
            // Vertical band: an entity more than 2.5 blocks above or below the player's feet is
            // skipped, for example a mob on a ledge 3 blocks up.
            if (Math.abs(e.getY() - player.getY()) > 2.5) continue;
            Vec3 to = new Vec3(e.getX() - player.getX(), 0, e.getZ() - player.getZ());
            // Entities within 0.5 blocks horizontally (squared length under 0.25) are taken
            // without the angle test, because normalizing so short a vector gives an unreliable
            // direction and a mob standing inside the player should still be hit.
            if (to.lengthSqr() < 0.25) { out.add(e); continue; }
            // With minDot 0.5, a mob 45 degrees off the look direction gives a dot of about 0.707
            // and is included; one 70 degrees off gives about 0.342 and is left out.
            if (to.normalize().dot(flat) >= minDot) out.add(e);
        }
        return out;
    }

    /**
     * Applies the same owner and distance filtering as front, but with no direction or height
     * limit, so it returns every hittable entity within reach on all sides.
     */
    private static List<LivingEntity> around(Player player, double reach) {
        List<LivingEntity> out = new ArrayList<>();
        for (LivingEntity e : AreaUtil.nearbyMobs(player, reach)) {
            if (canHit(player, e) && e.distanceTo(player) <= reach) out.add(e);
        }
        return out;
    }

    /**
     * Damages the target as a player attack from the caster, then pushes it away from the player
     * and optionally lifts it.
     */
    private static void smack(Player player, LivingEntity target, float damage, double knockback, double upward) {
        double dx = target.getX() - player.getX();
        double dz = target.getZ() - player.getZ();
        target.hurt(player.damageSources().playerAttack(player), damage);
        // Vanilla knockback moves an entity opposite to the given direction, so passing the
        // negated caster-to-target offset sends the target away from the player along the line
        // between them.
        target.knockback(knockback, -dx, -dz);
        if (upward > 0) {
            Vec3 v = target.getDeltaMovement();
            // Keeps any larger upward speed already present, for example from the knockback, and
            // otherwise raises it to upward; horizontal motion is left as knockback set it.
            target.setDeltaMovement(v.x, Math.max(v.y, upward), v.z);
            // Flags the velocity change so the server sends it to the client; without the flag the
            // lift set here may not be applied visibly.
            target.hurtMarked = true;
        }
    }

    /**
     * Applies a self-buff with ambient off and particles shown; amp is zero-based, so 0 means
     * level I.
     */
    private static void effect(Player player, net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> type, int ticks, int amp) {
        player.addEffect(new MobEffectInstance(type, ticks, amp, false, true));
    }

    private static void burst(Player player, net.minecraft.core.particles.ParticleOptions p, int count,
                              net.minecraft.sounds.SoundEvent sound, float pitch) {
        // Only a server level sends particles and sounds; on the client this helper does nothing.
        if (player.level() instanceof ServerLevel sl) {
            // Particles are centred 0.8 above the feet, spread 0.6 horizontally and 0.4
            // vertically, with speed 0.05.
            sl.sendParticles(p, player.getX(), player.getY() + 0.8, player.getZ(), count, 0.6, 0.4, 0.6, 0.05);
            // Passing null as the player means the sound goes to all nearby listeners, the caster
            // included.
            sl.playSound(null, player.getX(), player.getY(), player.getZ(), sound, net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, pitch);
        }
    }

    // =====================================================================
    // VACA
    // =====================================================================
    public static final MobPower COW_CHIFRADA = PowerRegistry.register("cow_gore_charge",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 600, 500, 400))
            .activate((player, tier) -> {
                // Each activate callback returns early on the client, so damage, movement and
                // effects are applied only on the server.
                if (player.level().isClientSide) return;
                double reach = TierScale.of(tier, 3.5, 4.0, 4.5);
                float dmg = TierScale.of(tier, 4f, 5.5f, 7.5f);
                double kb = TierScale.of(tier, 1.0, 1.3, 1.7);
                double up = TierScale.of(tier, 0.35, 0.45, 0.6);
                // The wide 0.30 cone gives every target the same damage, knockback and lift; with
                // the middle tier values that is 5.5 damage and a lift of at least 0.45 within 4.0
                // blocks.
                for (LivingEntity e : front(player, reach, 0.30)) smack(player, e, dmg, kb, up);
                burst(player, net.minecraft.core.particles.ParticleTypes.CRIT, 20, net.minecraft.sounds.SoundEvents.COW_HURT, 0.7f);
            }));

    /**
     * A fixed UUID identifies this modifier, so applying and removing it always address the same
     * entry; each attribute drawback in this kit uses its own.
     */
    private static final UUID COW_SPEED_UUID = UUID.fromString("c0a1b2c3-1001-4a00-9a01-11a0c0de0001");
    /**
     * ADD_MULTIPLIED_TOTAL multiplies the final speed by 0.90: with no other modifiers, a 0.1 base
     * walk speed becomes 0.09.
     */
    public static final MobPower COW_PESADAO = PowerRegistry.register("cow_heavy_frame",
        DrawbackPower.of(new AttributeBonusPower(COW_SPEED_UUID, "tormevik:cow_pesadao",
            () -> Attributes.MOVEMENT_SPEED, -0.10,
            net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)));

    // =====================================================================
    // OVELHA
    // =====================================================================
    public static final MobPower SHEEP_ESCUDO_LA = PowerRegistry.register("sheep_wool_shield",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 800, 700, 600))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                // Absorption always lasts 300 ticks and only its amplifier scales; each level
                // grants 4 points, so amplifier 2 gives 12.
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 300, TierScale.of(tier, 0, 1, 2), false, true));
                // Resistance stays at level I; only its duration grows with tier.
                effect(player, MobEffects.DAMAGE_RESISTANCE, TierScale.of(tier, 100, 140, 200), 0);
                burst(player, net.minecraft.core.particles.ParticleTypes.CLOUD, 15, net.minecraft.sounds.SoundEvents.SHEEP_AMBIENT, 1.0f);
            }));

    public static final MobPower SHEEP_LA_INFLAMAVEL = PowerRegistry.register("sheep_flammable_wool",
        LambdaPower.create()
            .drawback()
            .damaged((player, event, tier) -> {
                // Only damage tagged as fire is scaled, so a 4-point burn becomes 5.2.
                if (event.getSource().is(net.minecraft.tags.DamageTypeTags.IS_FIRE)) {
                    event.setAmount(event.getAmount() * 1.30f);
                }
            }));

    // =====================================================================
    // PORCO
    // =====================================================================
    public static final MobPower PIG_INVESTIDA_LAMA = PowerRegistry.register("pig_mud_dash",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 600, 500, 420))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                float dmg = TierScale.of(tier, 3f, 4f, 5.5f);
                double kb = TierScale.of(tier, 0.8, 1.0, 1.4);
                // Targets are chosen from the starting position before the dash, using a fixed
                // 3-block reach, a 60-degree cone and a 0.2 lift.
                for (LivingEntity e : front(player, 3.0, 0.5)) smack(player, e, dmg, kb, 0.2);
                TeleportUtil.forwardImpulse(player, TierScale.of(tier, 1.3, 1.6, 2.0), 0.15);
                effect(player, MobEffects.MOVEMENT_SPEED, TierScale.of(tier, 60, 80, 120), 0);
                burst(player, net.minecraft.core.particles.ParticleTypes.SMOKE, 15, net.minecraft.sounds.SoundEvents.PIG_AMBIENT, 0.8f);
            }));

    public static final MobPower PIG_GLUTAO = PowerRegistry.register("pig_glutton",
        LambdaPower.create()
            .drawback()
            .tick((player, tier) -> {
                // 0.3 exhaustion every 100 ticks adds up to 3.6 per minute over 12 checks; vanilla
                // spends one saturation or food point per 4.0 exhaustion.
                if (player.tickCount % 100 == 0) player.causeFoodExhaustion(0.3f);
            }));

    public static final MobPower PIG_COME_DE_TUDO = PowerRegistry.register("pig_eats_anything",
        LambdaPower.create()
            .tick((player, tier) -> {
                // Runs every 10 ticks, so Hunger or Nausea lasts at most about 10 ticks before the
                // next check removes it.
                if (player.tickCount % 10 != 0) return;
                if (player.hasEffect(MobEffects.HUNGER)) player.removeEffect(MobEffects.HUNGER);
                if (player.hasEffect(MobEffects.CONFUSION)) player.removeEffect(MobEffects.CONFUSION);
            }));

    // =====================================================================
    // GALINHA
    // =====================================================================
    public static final MobPower CHICKEN_BATER_ASAS = PowerRegistry.register("chicken_wing_flap",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                TeleportUtil.forwardImpulse(player, TierScale.of(tier, 0.5, 0.65, 0.8),
                    TierScale.of(tier, 0.9, 1.1, 1.3));
                // Resetting the accumulated fall distance means a flap used mid-fall also cancels
                // the damage from the height already dropped.
                player.fallDistance = 0f;
                effect(player, MobEffects.SLOW_FALLING, TierScale.of(tier, 80, 120, 160), 0);
                burst(player, net.minecraft.core.particles.ParticleTypes.CLOUD, 12, net.minecraft.sounds.SoundEvents.CHICKEN_AMBIENT, 1.4f);
            }));

    private static final UUID CHICKEN_HP_UUID = UUID.fromString("c0a1b2c3-1003-4a00-9a03-11a0c0de0003");
    /**
     * Subtracts a flat 4 from max health, so a default 20 becomes 16, two hearts fewer.
     */
    public static final MobPower CHICKEN_FRAGIL = PowerRegistry.register("chicken_hollow_bones",
        DrawbackPower.of(new AttributeBonusPower(CHICKEN_HP_UUID, "tormevik:chicken_fragil",
            () -> Attributes.MAX_HEALTH, -4.0,
            net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE)));

    public static final MobPower CHICKEN_PLUMAGEM = PowerRegistry.register("chicken_feather_fall",
        LambdaPower.create()
            .fall((player, event, tier) -> event.setCanceled(true)));

    // Frango ainda é frango: a cada 4 min põe um ovo.
    private static final Map<UUID, Long> NEXT_EGG = new ConcurrentHashMap<>();
    /**
     * 20 ticks per second × 60 × 4 gives 4800 ticks.
     */
    private static final long EGG_INTERVAL_TICKS = 20L * 60 * 4;
    public static final MobPower CHICKEN_POE_OVO = PowerRegistry.register("chicken_egg_layer",
        LambdaPower.create()
            .tick((player, tier) -> {
                // Checks once per second on the server only, so an egg drops up to 20 ticks after
                // it is due.
                if (player.level().isClientSide || player.tickCount % 20 != 0) return;
                // Level game time is used rather than the player's tickCount, because the map
                // entry is keyed by UUID and can outlive the entity object whose tickCount would
                // restart.
                long now = player.level().getGameTime();
                Long next = NEXT_EGG.get(player.getUUID());
                // The first check only schedules an egg: a player first seen at game time 1000
                // gets the first egg at 5800, or at the first check after that.
                if (next == null) { NEXT_EGG.put(player.getUUID(), now + EGG_INTERVAL_TICKS); return; }
                if (now >= next) {
                    // The next egg is scheduled from now rather than from the old due time, so a
                    // late check never produces catch-up eggs.
                    NEXT_EGG.put(player.getUUID(), now + EGG_INTERVAL_TICKS);
                    player.spawnAtLocation(new ItemStack(Items.EGG));
                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                        net.minecraft.sounds.SoundEvents.CHICKEN_EGG, net.minecraft.sounds.SoundSource.PLAYERS, 1f, 1f);
                }
            })
            .remove((player, tier) -> NEXT_EGG.remove(player.getUUID())));

    // =====================================================================
    // COELHO
    // =====================================================================
    public static final MobPower RABBIT_SALTO_EVASIVO = PowerRegistry.register("rabbit_evasive_leap",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 400, 340, 280))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                TeleportUtil.forwardImpulse(player, TierScale.of(tier, 1.0, 1.3, 1.7),
                    TierScale.of(tier, 0.5, 0.6, 0.7));
                // Clears the fall distance built up before the leap; Slow Falling then covers the
                // landing.
                player.fallDistance = 0f;
                effect(player, MobEffects.SLOW_FALLING, TierScale.of(tier, 60, 80, 100), 0);
                effect(player, MobEffects.DAMAGE_RESISTANCE, TierScale.of(tier, 40, 60, 80), 0);
                burst(player, net.minecraft.core.particles.ParticleTypes.POOF, 10, net.minecraft.sounds.SoundEvents.RABBIT_JUMP, 1.0f);
            }));

    public static final MobPower RABBIT_FRAGIL = PowerRegistry.register("rabbit_skittish_frame",
        LambdaPower.create()
            .drawback()
            .damaged((player, event, tier) -> {
                // Every hit except damage tagged as bypassing invulnerability is raised by 15%, so
                // 10 becomes 11.5.
                if (!event.getSource().is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY)) {
                    event.setAmount(event.getAmount() * 1.15f);
                }
            }));

    // =====================================================================
    // CAVALO
    // =====================================================================
    public static final MobPower HORSE_GALOPE_IMPETUOSO = PowerRegistry.register("horse_wild_gallop",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 600, 520, 440))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                // The impulse is the same at every tier; only the effects scale.
                TeleportUtil.forwardImpulse(player, 0.7, 0.1);
                // Speed III at tier 2 and above, Speed II below that.
                effect(player, MobEffects.MOVEMENT_SPEED, TierScale.of(tier, 120, 160, 200), tier >= 2 ? 2 : 1);
                // Jump Boost applies only from tier 1, so the zero duration in the first tier slot
                // is never used.
                if (tier >= 1) effect(player, MobEffects.JUMP, TierScale.of(tier, 0, 160, 200), 0);
                burst(player, net.minecraft.core.particles.ParticleTypes.CLOUD, 12, net.minecraft.sounds.SoundEvents.HORSE_GALLOP, 1.0f);
            }));

    public static final MobPower HORSE_PERNAS_LONGAS = PowerRegistry.register("horse_long_legs",
        LambdaPower.create()
            .drawback()
            .fall((player, event, tier) -> event.setDamageMultiplier(event.getDamageMultiplier() * 1.5f)));

    // =====================================================================
    // BURRO
    // =====================================================================
    public static final MobPower DONKEY_COICE = PowerRegistry.register("donkey_kick",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                float dmg = TierScale.of(tier, 4f, 5.5f, 8f);
                double kb = TierScale.of(tier, 1.2, 1.6, 2.2);
                // A zero duration means the lowest tier applies no slowness.
                int slow = TierScale.of(tier, 0, 60, 100);
                // Uses the all-around radius, so entities behind the player are kicked too.
                for (LivingEntity e : around(player, TierScale.of(tier, 2.5, 3.0, 3.5))) {
                    smack(player, e, dmg, kb, 0);
                    if (slow > 0) e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, slow, tier >= 2 ? 1 : 0, false, true));
                }
                burst(player, net.minecraft.core.particles.ParticleTypes.CRIT, 20, net.minecraft.sounds.SoundEvents.DONKEY_HURT, 0.8f);
            }));

    private static final UUID DONKEY_ATKSPEED_UUID = UUID.fromString("c0a1b2c3-1002-4a00-9a02-11a0c0de0002");
    /**
     * A 15% cut to final attack speed: a base of 4.0 with no other modifiers becomes 3.4.
     */
    public static final MobPower DONKEY_TEIMOSO = PowerRegistry.register("donkey_stubborn",
        DrawbackPower.of(new AttributeBonusPower(DONKEY_ATKSPEED_UUID, "tormevik:donkey_teimoso",
            () -> Attributes.ATTACK_SPEED, -0.15,
            net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)));

    // =====================================================================
    // LHAMA
    // =====================================================================
    public static final MobPower LLAMA_CUSPE = PowerRegistry.register("llama_spit",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                double range = TierScale.of(tier, 14.0, 16.0, 20.0);
                Vec3 start = player.getEyePosition();
                Vec3 end = start.add(player.getLookAngle().scale(range));
                // Traces against block collision shapes and ignores fluids, so the spit passes
                // through water but stops at walls.
                net.minecraft.world.phys.BlockHitResult block = player.level().clip(new net.minecraft.world.level.ClipContext(
                    start, end, net.minecraft.world.level.ClipContext.Block.COLLIDER,
                    net.minecraft.world.level.ClipContext.Fluid.NONE, player));
                // On a block hit the segment is shortened to the impact point, so no entity behind
                // the wall can be hit.
                if (block.getType() != net.minecraft.world.phys.HitResult.Type.MISS) end = block.getLocation();
                // The search box spans the whole shortened path plus a one-block margin;
                // ProjectileUtil then tests each candidate's box against the segment and returns
                // the nearest hit within its squared length.
                net.minecraft.world.phys.AABB path = player.getBoundingBox()
                    .expandTowards(end.subtract(start)).inflate(1.0);
                // Only living, non-player entities that pass canHit qualify, so players and the
                // caster's own pets are never the target.
                net.minecraft.world.phys.EntityHitResult hit = net.minecraft.world.entity.projectile.ProjectileUtil.getEntityHitResult(
                    player, start, end, path,
                    e -> e instanceof LivingEntity le && le.isAlive() && !(e instanceof Player) && canHit(player, le),
                    start.distanceToSqr(end));
                // trajetória visível: fio de cuspe até onde acertou
                if (player.level() instanceof ServerLevel sl) {
                    Vec3 stop = hit != null ? hit.getLocation() : end;
                    // Roughly one particle per block with a minimum of 2: a 14.7-block path gives
                    // 14 particles, each step is 1/14 of the vector, and the last lands exactly on
                    // the stop point; starting at i = 1 leaves none at the eyes.
                    int pts = (int) Math.max(2, start.distanceTo(stop));
                    Vec3 step = stop.subtract(start).scale(1.0 / pts);
                    for (int i = 1; i <= pts; i++) {
                        Vec3 p = start.add(step.scale(i));
                        sl.sendParticles(net.minecraft.core.particles.ParticleTypes.SPIT,
                            p.x, p.y, p.z, 1, 0.02, 0.02, 0.02, 0.0);
                    }
                }
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    net.minecraft.sounds.SoundEvents.LLAMA_SPIT, net.minecraft.sounds.SoundSource.PLAYERS, 1f, 1f);
                // Damage and slowness apply only when an entity was found; a miss still shows the
                // trail and plays the sound.
                if (hit != null && hit.getEntity() instanceof LivingEntity target) {
                    target.hurt(player.damageSources().playerAttack(player), TierScale.of(tier, 3f, 4f, 6f));
                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, TierScale.of(tier, 60, 80, 120), tier >= 2 ? 1 : 0, false, true));
                }
            }));

    private static final UUID LLAMA_ARMOR_UUID = UUID.fromString("c0a1b2c3-1004-4a00-9a04-11a0c0de0004");
    /**
     * Subtracts a flat 2 armor points, one armor icon.
     */
    public static final MobPower LLAMA_COURO_FINO = PowerRegistry.register("llama_thin_hide",
        DrawbackPower.of(new AttributeBonusPower(LLAMA_ARMOR_UUID, "tormevik:llama_couro_fino",
            () -> Attributes.ARMOR, -2.0,
            net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE)));

    // =====================================================================
    // CABRA
    // =====================================================================
    public static final MobPower GOAT_INVESTIDA = PowerRegistry.register("goat_ram_charge",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 600, 500, 420))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                float dmg = TierScale.of(tier, 4f, 5f, 7.5f);
                double kb = TierScale.of(tier, 1.6, 2.0, 2.6);
                // Targets are picked from the starting position before the forward impulse moves
                // the player.
                for (LivingEntity e : front(player, TierScale.of(tier, 3.5, 4.0, 4.5), 0.5)) {
                    smack(player, e, dmg, kb, 0.15);
                }
                TeleportUtil.forwardImpulse(player, TierScale.of(tier, 1.4, 1.7, 2.1), 0.1);
                burst(player, net.minecraft.core.particles.ParticleTypes.CRIT, 15, net.minecraft.sounds.SoundEvents.GOAT_LONG_JUMP, 1.0f);
            }));

    public static final MobPower GOAT_MEDO_AGUA = PowerRegistry.register("goat_water_fear",
        LambdaPower.create()
            .drawback()
            .tick((player, tier) -> {
                if (player.tickCount % 20 != 0) return;
                // Every second spent in water refreshes Slowness II for 40 ticks, so it stays on
                // continuously and fades up to 2 seconds after leaving.
                if (player.isInWater()) effect(player, MobEffects.MOVEMENT_SLOWDOWN, 40, 1);
            }));

    public static final MobPower GOAT_PE_FIRME = PowerRegistry.register("goat_sure_footed",
        LambdaPower.create()
            .tick((player, tier) -> {
                if (player.tickCount % 100 == 0) effect(player, MobEffects.JUMP, 120, 0);
            })
            .fall((player, event, tier) -> event.setDamageMultiplier(event.getDamageMultiplier() * 0.40f)));

    // =====================================================================
    // CAMELO
    // =====================================================================
    public static final MobPower CAMEL_DISPARADA = PowerRegistry.register("camel_desert_sprint",
        LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 700, 600, 500))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                TeleportUtil.forwardImpulse(player, TierScale.of(tier, 1.0, 1.3, 1.6), 0.1);
                // Speed III at tier 2 and above, Speed II below that.
                effect(player, MobEffects.MOVEMENT_SPEED, TierScale.of(tier, 100, 140, 200), tier >= 2 ? 2 : 1);
                // Resistance applies only from tier 1, so the zero in the first tier slot is never
                // used.
                if (tier >= 1) effect(player, MobEffects.DAMAGE_RESISTANCE, TierScale.of(tier, 0, 100, 140), 0);
                burst(player, net.minecraft.core.particles.ParticleTypes.CLOUD, 15, net.minecraft.sounds.SoundEvents.CAMEL_DASH, 1.0f);
            }));

    public static final MobPower CAMEL_FRIO_SECO = PowerRegistry.register("camel_cold_snap",
        LambdaPower.create()
            .drawback()
            .tick((player, tier) -> {
                if (player.tickCount % 40 != 0) return;
                // Triggers in powder snow or wherever the biome is cold enough to snow at the
                // player's block position; Weakness lasts 60 ticks and is refreshed every 40, so
                // it holds while the condition does.
                if (player.isInPowderSnow || player.level().getBiome(player.blockPosition()).value()
                        .coldEnoughToSnow(player.blockPosition())) {
                    effect(player, MobEffects.WEAKNESS, 60, 0);
                }
            }));

    public static final MobPower CAMEL_CORCOVA = PowerRegistry.register("camel_hump_reserve",
        LambdaPower.create()
            .tick((player, tier) -> {
                // Every 300 ticks (15 seconds), a player at 16 food or less out of 20 regains one
                // food point plus a little saturation.
                if (player.tickCount % 300 == 0 && player.getFoodData().getFoodLevel() <= 16) {
                    player.getFoodData().eat(1, 0.5f);
                }
            }));
}
