/*
 * Registers a set of mob-inspired player powers at class initialization, each built from a
 * LambdaPower hook chain, a DrawbackPower wrapper or an AttributeBonusPower modifier and handed to
 * PowerRegistry.register. Actives that play out over several ticks keep per-player state in
 * concurrent maps keyed by UUID. CHARGES holds a timed hit window that the charge powers' tick
 * hooks pass to tickCharge, MAGMA_LEAP and SLIME_LEAP hold jump start times read by the tick and
 * fall hooks, and PIGLIN_HIDE_UNTIL and VENGEFUL_RAGE hold expiry or last-trigger times. Every
 * stateful power drops its map entry in its remove hook, and every activate hook returns early on
 * the client, so effects start only on the server.
 */
package com.tormevik.power.kit;

import com.tormevik.power.DrawbackPower;
import com.tormevik.power.LambdaPower;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.util.AreaUtil;
import com.tormevik.power.util.ModifierIds;
import com.tormevik.power.util.TeleportUtil;
import com.tormevik.power.util.TierScale;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Nether-themed power kits: Blaze, Ghast, Magma Cube, Slime, Strider, Hoglins and the Piglin family.
 */
public final class NetherKit {

    /**
     * Only static members live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private NetherKit() {}

    public static void bootstrap() {
        // calling this forces class loading, which runs the static registrations below.
    }

    // ----- shared melee-charge state (reused across charge kits) -----

    private record Charge(long end, Set<Integer> hit, float damage, double radius, double knockUp, int igniteSeconds) {}

    /**
     * Holds at most one running charge per player, shared by the Strider, Hoglin and Zoglin
     * charges. startCharge puts a fresh entry, overwriting any existing one. tickCharge drops it
     * once the game time passes end, and each charge power's remove hook also drops it. In a
     * Charge, end is the last game tick on which hits still count and hit collects the entity ids
     * already struck.
     */
    private static final Map<UUID, Charge> CHARGES = new ConcurrentHashMap<>();

    /** Charge tick: damages every mob in range not yet struck while the window is open. */
    private static void tickCharge(Player player) {
        // Runs on the server from the charge powers' tick hooks. A null entry means no charge is
        // running, so the call does nothing.
        Charge c = CHARGES.get(player.getUUID());
        if (c == null) return;
        // The window is inclusive. With a start at tick 1000 and a 14-tick window, end is 1014, so
        // hits still land on tick 1014 and the entry is removed on tick 1015.
        if (player.level().getGameTime() > c.end) {
            CHARGES.remove(player.getUUID());
            return;
        }
        // The area is rescanned around the player's current position on every call, so mobs the
        // player dashes past during the window are caught. HashSet.add returns false for an id
        // already present, which skips repeat hits.
        for (LivingEntity t : AreaUtil.nearbyMobs(player, c.radius)) {
            if (!c.hit.add(t.getId())) continue; // already struck this charge
            // Crediting the damage as a player attack makes the player the attacker of record.
            t.hurt(player.damageSources().playerAttack(player), c.damage);
            shove(t, player, 1.0, c.knockUp);
            if (c.igniteSeconds > 0) t.igniteForSeconds(c.igniteSeconds);
            // The knockback sound plays once for each newly struck mob, not once per tick.
            sound(player, SoundEvents.PLAYER_ATTACK_KNOCKBACK, 0.8f, 0.8f);
        }
    }

    /**
     * Pushes the target horizontally away from the player by the given strength and adds the
     * upward amount. The push is added to the target's current velocity rather than replacing it.
     */
    private static void shove(LivingEntity target, Player from, double horizontal, double up) {
        Vec3 d = new Vec3(target.getX() - from.getX(), 0, target.getZ() - from.getZ());
        // When the target is almost exactly at the player's X/Z (squared distance under 1e-4,
        // about 0.01 blocks), there is no usable direction, so the player's flattened look
        // direction is used instead.
        if (d.lengthSqr() < 1e-4) d = from.getLookAngle().multiply(1, 0, 1);
        d = d.normalize().scale(horizontal);
        target.setDeltaMovement(target.getDeltaMovement().add(d.x, up, d.z));
        // Flags the entity so the changed velocity is sent to clients.
        target.hurtMarked = true;
    }

    // ----- shared FX helpers -----

    private static void sound(Player player, Holder<SoundEvent> holder, float vol, float pitch) {
        // Unwraps the Holder form that some SoundEvents constants use and delegates to the plain
        // SoundEvent overload.
        sound(player, holder.value(), vol, pitch);
    }

    private static void sound(Player player, SoundEvent soundEvent, float vol, float pitch) {
        // With a null player argument, the sound goes to every nearby listener, including the
        // caster, at the player's position.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                soundEvent, SoundSource.PLAYERS, vol, pitch);
    }

    private static void particles(Level level, ParticleOptions type,
                                  double x, double y, double z, int n, double spread, double speed) {
        // Particles are only emitted from a ServerLevel, so calls made on the client do nothing.
        // The vertical offset is half the horizontal spread, which flattens the cloud.
        if (level instanceof ServerLevel sl) {
            sl.sendParticles(type, x, y, z, n, spread, spread * 0.5, spread, speed);
        }
    }

    // ----- attribute power builders -----

    /** Drawback that keeps the modifier applied only while the condition holds, rechecked once a second. */
    private static MobPower conditionalAttribute(UUID id, String name, Supplier<Holder<Attribute>> attr, double amount,
                                                 AttributeModifier.Operation op, Predicate<Player> condition) {
        // Builds a drawback that adds the modifier when the predicate holds and removes it when it
        // stops holding. The id is the only thing identifying the modifier; the name argument is
        // not read in this method.
        return LambdaPower.create()
                .tick((player, tier) -> {
                    // The check runs only when tickCount is a multiple of 20, so the modifier can
                    // lag up to 19 ticks behind a change, such as a dimension change.
                    if (player.tickCount % 20 != 0) return;
                    AttributeInstance inst = player.getAttribute(attr.get());
                    if (inst == null) return;
                    // The presence check by id keeps repeated ticks from stacking a second copy of
                    // the modifier.
                    boolean has = inst.getModifier(ModifierIds.of(id)) != null;
                    boolean want = condition.test(player);
                    if (want && !has) {
                        // The modifier is added only on the not-present to wanted transition and
                        // removed only on the reverse one. On all other ticks the attribute is
                        // left untouched.
                        inst.addPermanentModifier(new AttributeModifier(ModifierIds.of(id), amount, op));
                    } else if (!want && has) {
                        inst.removeModifier(ModifierIds.of(id));
                    }
                })
                .remove((player, tier) -> {
                    AttributeInstance inst = player.getAttribute(attr.get());
                    // The remove hook clears the modifier whether or not the condition currently
                    // holds, so dropping the power never leaves it behind.
                    if (inst != null) inst.removeModifier(ModifierIds.of(id));
                })
                .drawback();
    }

    /**
     * Wraps a permanent attribute modifier as a drawback. UUID.fromString throws
     * IllegalArgumentException on a malformed string, and here that would happen during class
     * initialization.
     */
    private static MobPower flatDrawback(String uuid, String name, Supplier<Holder<Attribute>> attr, double amount,
                                         AttributeModifier.Operation op) {
        // The name is given a "tormevik:" prefix before being handed to AttributeBonusPower.
        return DrawbackPower.of(new AttributeBonusPower(UUID.fromString(uuid), "tormevik:" + name, attr, amount, op));
    }

    private static MobPower flatBonus(String uuid, String name, Supplier<Holder<Attribute>> attr, double amount,
                                      AttributeModifier.Operation op) {
        // Same as flatDrawback but registered as a bonus. The name gets the "tormevik:" prefix
        // here, while conditionalAttribute takes its name as given.
        return new AttributeBonusPower(UUID.fromString(uuid), "tormevik:" + name, attr, amount, op);
    }

    // =====================================================================
    // BLAZE — Fire Volley, Aguafobia, Ember Body
    // =====================================================================

    // High active — fan of fireballs
    public static final MobPower BLAZE_SALVA = PowerRegistry.register("blaze_fire_volley",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 420, 320))
                    .activate((player, tier) -> {
                        // Fireballs are spawned only on the server.
                        if (player.level().isClientSide) return;
                        Level level = player.level();
                        // The number of fireballs comes from the tier through TierScale.of, with
                        // options 3, 5 and 7.
                        int count = TierScale.of(tier, 3, 5, 7);
                        Vec3 look = player.getLookAngle();
                        for (int i = 0; i < count; i++) {
                            // Spreads the shots 9 degrees apart, centred on the look direction.
                            // With count 5, i = 0 to 4 gives (i - 2) * 9 = -18, -9, 0, 9 and 18
                            // degrees. An odd count always keeps one shot straight ahead.
                            double angle = Math.toRadians((i - (count - 1) / 2.0) * 9);
                            // yRot turns the look vector about the vertical axis only, so every
                            // shot keeps the player's pitch.
                            Vec3 dir = look.yRot((float) -angle);
                            SmallFireball fb = new SmallFireball(level, player, dir);
                            // Each fireball spawns 1.3 blocks out along its own direction, from
                            // slightly below eye height, so it starts outside the player's hitbox.
                            fb.setPos(player.getX() + dir.x * 1.3,
                                    player.getEyeY() - 0.2 + dir.y * 1.3,
                                    player.getZ() + dir.z * 1.3);
                            level.addFreshEntity(fb);
                        }
                        sound(player, SoundEvents.BLAZE_SHOOT, 1f, 1f);
                    }));

    // Drawback — hurts in water/rain
    public static final MobPower BLAZE_AGUAFOBIA = PowerRegistry.register("blaze_water_aversion",
            LambdaPower.create()
                    .tick((player, tier) -> {
                        // Checked when tickCount is a multiple of 30. Each check where the player
                        // is in water, rain or a bubble column deals 1 damage.
                        if (player.tickCount % 30 != 0) return;
                        if (player.isInWaterRainOrBubble()) {
                            // Generic damage has no attacker, so it is not credited to any entity.
                            player.hurt(player.damageSources().generic(), 1f);
                            particles(player.level(), ParticleTypes.SMOKE,
                                    player.getX(), player.getY() + 1, player.getZ(), 6, 0.3, 0.02);
                        }
                    })
                    .drawback());

    // Passive — melee attackers catch fire
    public static final MobPower BLAZE_EMBER_BODY = PowerRegistry.register("blaze_ember_body",
            LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Ignites an attacker only when the hitting entity is living, is also the
                        // credited source, is not the player and is not fire immune. An arrow's
                        // direct entity is the arrow, so projectile hits never ignite the shooter.
                        Entity direct = event.getSource().getDirectEntity();
                        if (direct instanceof LivingEntity attacker && attacker != player
                                && direct == event.getSource().getEntity()
                                && !attacker.fireImmune()) {
                            attacker.igniteForSeconds(3f);
                        }
                    })
                    .attack((player, event, tier) -> {
                        LivingEntity target = event.getEntity();
                        // The outgoing side: the target burns only when the player struck it
                        // directly. Hits where the direct entity is something else, such as a
                        // projectile, are ignored.
                        if (event.getSource().getDirectEntity() == player && !target.fireImmune()) {
                            target.igniteForSeconds(3f);
                        }
                    }));

    // =====================================================================
    // GHAST — Great Fireball, Fragile, Floaty, Deflect
    // =====================================================================

    // High active — aimed explosive fireball (raycast + AoE)
    public static final MobPower GHAST_BOLA_GRANDE = PowerRegistry.register("ghast_great_fireball",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 600, 500, 380))
                    .activate((player, tier) -> {
                        // The whole blast is resolved instantly on the server as a ray plus an
                        // area hit. No projectile entity is spawned.
                        if (player.level().isClientSide) return;
                        Level level = player.level();
                        // The reach comes from the tier, with options 32, 40 and 48 blocks from
                        // the eyes.
                        double range = TierScale.of(tier, 32.0, 40.0, 48.0);
                        Vec3 from = player.getEyePosition();
                        Vec3 look = player.getLookAngle();
                        Vec3 to = from.add(look.scale(range));
                        // stop the "beam" at the first block it would hit
                        BlockHitResult blockHit = level.clip(new ClipContext(from, to,
                                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
                        // When the ray reaches no block, the endpoint is the full-range point;
                        // otherwise it is the block face that was hit.
                        Vec3 end = blockHit.getType() == HitResult.Type.MISS ? to : blockHit.getLocation();
                        // Sweeps the player's bounding box along the whole look ray and inflates
                        // it by 1 block, giving the candidate area for the entity hit test.
                        AABB box = player.getBoundingBox().expandTowards(look.scale(range)).inflate(1);
                        // The entity test runs only between the eyes and the block-limited
                        // endpoint, so mobs behind a wall are never chosen. Players are excluded
                        // from both the targeting and the blast.
                        EntityHitResult eh = ProjectileUtil.getEntityHitResult(level, player, from, end, box,
                                e -> e instanceof LivingEntity && e.isAlive() && e != player && !(e instanceof Player));
                        // When a mob is hit, the blast centres on that mob's hit location. After a
                        // block hit with no mob, the centre is pulled back 0.6 blocks along the
                        // look direction, so it sits in the open in front of the face instead of
                        // inside the block.
                        if (eh != null) end = eh.getLocation();
                        else if (blockHit.getType() != HitResult.Type.MISS) end = end.subtract(look.scale(0.6));

                        Vec3 step = end.subtract(from);
                        // One trail particle every 1.5 blocks, capped at 24. A 30-block beam gives
                        // 20 points, while a 48-block beam would give 32 and is capped to 24.
                        int n = Math.min(24, (int) (step.length() / 1.5));
                        for (int i = 1; i <= n; i++) {
                            // The loop starts at i = 1, so nothing spawns at the eyes and the last
                            // point lands exactly on the endpoint. If the beam is shorter than 1.5
                            // blocks, n is 0 and the loop body never runs, so the division by n
                            // never happens.
                            Vec3 p = from.add(step.scale(i / (double) n));
                            particles(level, ParticleTypes.FLAME, p.x, p.y, p.z, 2, 0.05, 0.01);
                        }

                        double radius = TierScale.of(tier, 3.5, 4.2, 5.5);
                        float damage = TierScale.of(tier, 9f, 12f, 16f);
                        int fire = TierScale.of(tier, 5, 6, 8);
                        // The cube around the endpoint only gathers candidates. The distance check
                        // below trims them to a sphere.
                        AABB blast = new AABB(end, end).inflate(radius);
                        for (LivingEntity t : level.getEntitiesOfClass(LivingEntity.class, blast,
                                e -> e.isAlive() && e != player && !(e instanceof Player))) {
                            // Distance is measured from the mob's vertical centre, not its feet,
                            // so tall mobs standing near the blast still count.
                            double dist = t.position().add(0, t.getBbHeight() / 2f, 0).distanceTo(end);
                            if (dist > radius) continue;
                            // Damage falls off linearly from full at the centre to half at the
                            // edge. With damage 12, radius 4.2 and a distance of 2.1: 12 * (1 -
                            // 0.5 * 0.5) = 9.
                            float scaled = (float) (damage * (1 - 0.5 * dist / radius));
                            t.hurt(player.damageSources().playerAttack(player), scaled);
                            t.igniteForSeconds(fire);
                            // Pushes mobs outward horizontally with a fixed 0.35 lift. A mob at
                            // exactly the endpoint's X/Z has no direction, so it gets no push.
                            Vec3 push = t.position().subtract(end).multiply(1, 0, 1);
                            if (push.lengthSqr() > 1e-4) {
                                push = push.normalize().scale(0.7);
                                t.setDeltaMovement(t.getDeltaMovement().add(push.x, 0.35, push.z));
                                t.hurtMarked = true;
                            }
                        }
                        // The visual effects and the explosion sound come from the blast point,
                        // while the shoot sound below plays at the caster.
                        particles(level, ParticleTypes.EXPLOSION_EMITTER, end.x, end.y, end.z, 1, 0, 0);
                        particles(level, ParticleTypes.FLAME, end.x, end.y, end.z, 40, radius * 0.4, 0.08);
                        level.playSound(null, end.x, end.y, end.z, SoundEvents.GENERIC_EXPLODE.value(),
                                SoundSource.PLAYERS, 1.5f, 0.8f);
                        sound(player, SoundEvents.GHAST_SHOOT, 1f, 0.9f);
                    }));

    // Drawback — reduced max health
    public static final MobPower GHAST_FRAGIL = PowerRegistry.register("ghast_fragile_body",
            flatDrawback("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b01", "ghast_fragile_body",
                    () -> Attributes.MAX_HEALTH, -4, AttributeModifier.Operation.ADD_VALUE));

    // Passive — slow fall
    public static final MobPower GHAST_FLUTUAR = PowerRegistry.register("ghast_floaty",
            LambdaPower.create()
                    .tick((player, tier) -> {
                        // while falling and far off the ground: linger like the Ghast's hover
                        if (!player.onGround() && player.fallDistance > 2.5f && !player.isInWater()) {
                            // Refreshed on each call while the player is airborne, has fallen more
                            // than 2.5 blocks and is not in water. The 30-tick duration lets it
                            // outlast the condition for a moment. The ambient, hidden-particle and
                            // no-icon flags keep it out of sight.
                            player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 30, 0, true, false, false));
                        }
                    }));

    // Passive — chance to reflect incoming projectiles
    public static final MobPower GHAST_DEFLECT = PowerRegistry.register("ghast_deflect",
            LambdaPower.create()
                    .projectile((player, projectile, tier) -> {
                        // The hook returns true only after it has redirected the projectile, and
                        // false in every skip case.
                        Entity owner = projectile.getOwner();
                        if (owner == player) return false; // never deflect own projectiles
                        // These projectile types are never reflected.
                        if (projectile instanceof FishingHook
                                || projectile instanceof FireworkRocketEntity
                                || projectile instanceof ShulkerBullet) return false;

                        // nextFloat is uniform in [0, 1), so rolls below 0.30 pass, which is a 30%
                        // chance per incoming projectile.
                        if (player.getRandom().nextFloat() >= 0.30f) return false;

                        Vec3 motion = projectile.getDeltaMovement();
                        // The speed has a floor of 1, so slow projectiles leave quickly. A speed
                        // of 0.4 becomes 1.0, while 2.5 stays 2.5.
                        double speed = Math.max(motion.length(), 1);
                        // Aim back at the shooter when alive and in our level, else reverse the
                        // flight direction (or use the look direction if it had no motion).
                        Vec3 dir;
                        // Aiming at the owner's eyes needs a living owner in the same level;
                        // otherwise the position math would mix coordinates from different worlds.
                        if (owner != null && owner.isAlive() && owner.level() == player.level()) {
                            dir = owner.getEyePosition().subtract(projectile.position()).normalize();
                        } else {
                            // Projectiles with essentially no motion, below 1e-6 squared, cannot
                            // be reversed, so they take the player's look direction.
                            dir = motion.lengthSqr() > 1e-6 ? motion.normalize().reverse()
                                    : player.getLookAngle();
                        }
                        // Place the projectile clear of the player before the new velocity applies,
                        // so it can't re-hit the reflector.
                        Vec3 start = player.position().add(0, player.getBbHeight() * 0.6, 0)
                                .add(dir.scale(player.getBbWidth() * 0.75 + 0.6));
                        // For a player 0.6 wide, the offset is 0.6 * 0.75 + 0.6 = 1.05 blocks out
                        // along the new direction, at 60% of the player's height.
                        projectile.setPos(start.x, start.y, start.z);
                        projectile.setDeltaMovement(dir.scale(speed));
                        projectile.setOwner(player); // any hit is credited to the reflecting player
                        // Marks the new velocity so it is synced to clients.
                        projectile.hasImpulse = true;
                        particles(player.level(), ParticleTypes.CLOUD,
                                start.x, start.y, start.z, 6, 0.2, 0.02);
                        sound(player, SoundEvents.GHAST_SHOOT, 0.6f, 1.4f);
                        return true;
                    }));

    // =====================================================================
    // MAGMA CUBE — Magma Leap, Quenched, Burning Shell
    // =====================================================================

    private static final Map<UUID, Long> MAGMA_LEAP = new ConcurrentHashMap<>();

    /** True when the player is grounded (or flying) after a tracked leap. */
    private static boolean landedWithoutFall(Player player, Map<UUID, Long> map) {
        // Returns false when the player has no tracked leap. For a tracked leap, fallDistance is
        // zeroed on every call, so the arc of the leap does not build up fall distance.
        Long start = map.get(player.getUUID());
        if (start == null) return false;
        player.fallDistance = 0f; // ignore the leap's own fall
        // For 6 ticks after the jump the player may still be touching the ground, so landing is
        // not reported yet. Without this guard the slam would fire on the launch tick.
        if (player.level().getGameTime() - start < 6) return false; // too soon after the jump
        // Flying counts as landed, so a player who starts flying mid-leap still gets the slam.
        return player.onGround() || player.getAbilities().flying;
    }

    /**
     * Hits every mob within the tier radius once, sets them on fire and knocks them back. The
     * damage, radius and burn time each come from the tier through TierScale.of.
     */
    private static void magmaSlam(Player player, int tier) {
        double radius = TierScale.of(tier, 3.0, 3.5, 4.5);
        float damage = TierScale.of(tier, 5f, 7f, 10f);
        int fire = TierScale.of(tier, 4, 5, 7);
        for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
            t.hurt(player.damageSources().playerAttack(player), damage);
            t.igniteForSeconds(fire);
            shove(t, player, 0.6, 0.3);
        }
        particles(player.level(), ParticleTypes.LAVA, player.getX(), player.getY() + 0.3, player.getZ(),
                25, radius * 0.4, 0.1);
        particles(player.level(), ParticleTypes.FLAME, player.getX(), player.getY() + 0.3, player.getZ(),
                30, radius * 0.5, 0.06);
        sound(player, SoundEvents.MAGMA_CUBE_SQUISH, 1f, 0.8f);
        sound(player, SoundEvents.GENERIC_EXPLODE, 0.5f, 1.4f);
    }

    // High active — leap forward, erupting lava slam on landing
    public static final MobPower MAGMA_CUBE_SALTO = PowerRegistry.register("magma_cube_magma_leap",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 440, 360))
                    .activate((player, tier) -> {
                        // Launches the player forward and records the game time of the jump. Both
                        // the tick hook and the fall hook use that time to decide when the slam
                        // fires.
                        if (player.level().isClientSide) return;
                        TeleportUtil.forwardImpulse(player,
                                TierScale.of(tier, 0.9, 1.05, 1.25),
                                TierScale.of(tier, 0.6, 0.65, 0.75));
                        MAGMA_LEAP.put(player.getUUID(), player.level().getGameTime());
                        sound(player, SoundEvents.MAGMA_CUBE_JUMP, 1f, 1f);
                        particles(player.level(), ParticleTypes.FLAME,
                                player.getX(), player.getY() + 0.2, player.getZ(), 20, 0.4, 0.05);
                    })
                    .tick((player, tier) -> {
                        // If the player has landed, the entry is removed before the slam, so the
                        // fall hook finds no entry and cannot slam a second time. With no entry at
                        // all, there is nothing to do.
                        if (landedWithoutFall(player, MAGMA_LEAP)) {
                            MAGMA_LEAP.remove(player.getUUID());
                            magmaSlam(player, tier);
                        } else if (!MAGMA_LEAP.containsKey(player.getUUID())) {
                            return;
                        }
                        // safety: drop a stale leap that never auto-landed (e.g. caught mid-air forever)
                        Long start = MAGMA_LEAP.get(player.getUUID());
                        // A leap still tracked after 120 ticks (6 seconds at 20 ticks per second)
                        // is dropped without a slam.
                        if (start != null && player.level().getGameTime() - start > 20L * 6) {
                            MAGMA_LEAP.remove(player.getUUID());
                        }
                    })
                    .fall((player, event, tier) -> {
                        // while leaping the slam replaces fall damage
                        Long start = MAGMA_LEAP.remove(player.getUUID());
                        // Falls that are not part of a tracked leap keep their normal damage.
                        if (start == null) return;
                        // Once the entry is removed, the fall damage is cancelled in both cases
                        // below.
                        event.setCanceled(true);
                        // landing within 6 ticks of the jump only cancels the fall; otherwise slam on impact
                        if (player.level().getGameTime() - start < 6) return;
                        // A landing detected by the fall event slams here, because the entry is
                        // already gone by the time the tick hook runs.
                        magmaSlam(player, tier);
                    })
                    .remove((player, tier) -> MAGMA_LEAP.remove(player.getUUID())));

    // Drawback — slowed by water
    public static final MobPower MAGMA_CUBE_RESFRIADO = PowerRegistry.register("magma_cube_quenched",
            LambdaPower.create()
                    .tick((player, tier) -> {
                        // Checked when tickCount is a multiple of 20. While the player is in
                        // water, this applies 60 ticks of Slowness at amplifier 1 (level II). Each
                        // check refreshes it, so it stays on for as long as the player is in
                        // water.
                        if (player.tickCount % 20 != 0) return;
                        if (player.isInWater()) {
                            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1, true, false, false));
                            particles(player.level(), ParticleTypes.SMOKE,
                                    player.getX(), player.getY() + 1, player.getZ(), 5, 0.3, 0.02);
                        }
                    })
                    .drawback());

    // Passive — attackers burn
    public static final MobPower MAGMA_CUBE_CASCO_ARDENTE = PowerRegistry.register("magma_cube_burning_shell",
            LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Fires only when the credited attacker is also the direct hitter, so
                        // projectiles do not ignite their shooters. Unlike the Blaze version,
                        // fire-immune attackers are not skipped.
                        var src = event.getSource();
                        if (src.getEntity() instanceof LivingEntity attacker
                                && src.getDirectEntity() == attacker && attacker != player) {
                            attacker.igniteForSeconds(5f);
                        }
                    }));

    // =====================================================================
    // SLIME — Bouncy Slam, Sticky Body
    // =====================================================================

    private static final Map<UUID, Long> SLIME_LEAP = new ConcurrentHashMap<>();

    /**
     * Same pattern as magmaSlam, but it slows instead of burning. At the tier whose option for
     * slow is 0, no Slowness is applied. Otherwise it is amplifier 1 for 40 or 80 ticks.
     */
    private static void slimeSlam(Player player, int tier) {
        double radius = TierScale.of(tier, 2.5, 3.0, 4.0);
        float damage = TierScale.of(tier, 3f, 4f, 6f);
        int slow = TierScale.of(tier, 0, 40, 80);
        for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
            t.hurt(player.damageSources().playerAttack(player), damage);
            shove(t, player, 0.9, 0.35);
            if (slow > 0) t.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, slow, 1));
        }
        particles(player.level(), ParticleTypes.ITEM_SLIME, player.getX(), player.getY() + 0.3, player.getZ(),
                35, radius * 0.4, 0.15);
        sound(player, SoundEvents.SLIME_SQUISH, 1.2f, 0.7f);
    }

    // High active — bouncing leap that crashes down for a slam
    public static final MobPower SLIME_QUIQUE = PowerRegistry.register("slime_bouncy_slam",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 440, 380))
                    .activate((player, tier) -> {
                        // The launch runs on the server only, as in the Magma leap. The recorded
                        // start time drives the same landing, stale and fall logic.
                        if (player.level().isClientSide) return;
                        // a straight hop up — no horizontal launch
                        TeleportUtil.impulse(player, 0,
                                TierScale.of(tier, 0.85, 0.95, 1.10), 0);
                        SLIME_LEAP.put(player.getUUID(), player.level().getGameTime());
                        sound(player, SoundEvents.SLIME_JUMP, 1f, 0.8f);
                        particles(player.level(), ParticleTypes.ITEM_SLIME,
                                player.getX(), player.getY() + 0.2, player.getZ(), 15, 0.4, 0.05);
                    })
                    .tick((player, tier) -> {
                        // landedWithoutFall returns false when there is no entry, and the get
                        // below then returns null. So no separate missing-entry branch is needed.
                        if (landedWithoutFall(player, SLIME_LEAP)) {
                            SLIME_LEAP.remove(player.getUUID());
                            slimeSlam(player, tier);
                        } else {
                            // safety: drop a stale leap that never auto-landed (e.g. caught mid-air forever)
                            Long start = SLIME_LEAP.get(player.getUUID());
                            // A leap still tracked after 120 ticks is dropped without a slam.
                            if (start != null && player.level().getGameTime() - start > 20L * 6) {
                                SLIME_LEAP.remove(player.getUUID());
                            }
                        }
                    })
                    .fall((player, event, tier) -> {
                        // Removing the entry first means a later tick cannot slam again. The fall
                        // damage is cancelled for any tracked leap, but the slam only happens 6 or
                        // more ticks after the jump.
                        Long start = SLIME_LEAP.remove(player.getUUID());
                        if (start == null) return;
                        event.setCanceled(true);
                        if (player.level().getGameTime() - start < 6) return;
                        slimeSlam(player, tier);
                    })
                    .remove((player, tier) -> SLIME_LEAP.remove(player.getUUID())));

    // Drawback — reduced movement speed
    public static final MobPower SLIME_VISCOSO = PowerRegistry.register("slime_sticky_body",
            flatDrawback("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b02", "slime_sticky_body",
                    () -> Attributes.MOVEMENT_SPEED, -0.08, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

    // =====================================================================
    // STRIDER — Lava Dash, Chilly
    // =====================================================================

    // High active — a quick burst forward (faster while submerged in lava)
    public static final MobPower STRIDER_DISPARADA = PowerRegistry.register("strider_lava_dash",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 400, 340, 280))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        // Being in lava multiplies the launch impulse by 1.5. For example, an
                        // impulse of 1.5 becomes 2.25.
                        double mult = player.isInLava() ? 1.5 : 1.0;
                        // The arguments are the impulse, a 0.12 lift, a 10-tick hit window, the
                        // tier damage, a 1.6-block radius, a 0.25 knock-up and 4 seconds of fire
                        // on each mob struck.
                        startCharge(player,
                                TierScale.of(tier, 1.2, 1.5, 1.9) * mult, 0.12,
                                10, TierScale.of(tier, 3f, 4.5f, 6.5f), 1.6, 0.25, 4);
                        // Speed is added on top of the dash. It is amplifier 1 (Speed II) when
                        // tier is 2 or higher, and amplifier 0 otherwise.
                        int dur = TierScale.of(tier, 60, 100, 160);
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, dur,
                                tier >= 2 ? 1 : 0, true, true));
                        sound(player, SoundEvents.STRIDER_HAPPY, 1f, 1.2f);
                        particles(player.level(), ParticleTypes.FLAME,
                                player.getX(), player.getY() + 0.5, player.getZ(), 20, 0.4, 0.05);
                    })
                    .tick((player, tier) -> { if (!player.level().isClientSide) tickCharge(player); })
                    .remove((player, tier) -> CHARGES.remove(player.getUUID())));

    // Drawback — slowed in the cold
    public static final MobPower STRIDER_FRIOLENTO = PowerRegistry.register("strider_chilly",
            LambdaPower.create()
                    .tick((player, tier) -> {
                        if (player.tickCount % 20 != 0) return;
                        // coldEnoughToSnow is evaluated at the player's own block, so the
                        // temperature of that spot decides it, not just the biome name.
                        boolean cold = player.level().getBiome(player.blockPosition())
                                .value().coldEnoughToSnow(player.blockPosition());
                        if (cold || player.isInWaterRainOrBubble()) {
                            // Cold, water, rain and bubble columns all give the same 60-tick
                            // Slowness II, refreshed every 20 ticks.
                            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1, true, false, false));
                        }
                    })
                    .drawback());

    // =====================================================================
    // HOGLINS — Charge, Ravenous, Thick Hide, Tusks
    // =====================================================================

    private static void startCharge(Player player, double impulse, double up, int windowTicks,
                                    float damage, double radius, double knockUp, int igniteSeconds) {
        // The impulse is applied first, then the window is stored from the current game time. From
        // this point tickCharge can hit mobs on each server tick until the window closes.
        TeleportUtil.forwardImpulse(player, impulse, up);
        // A new empty hit set is created for each charge, so mobs struck by an earlier charge can
        // be hit again.
        CHARGES.put(player.getUUID(), new Charge(player.level().getGameTime() + windowTicks,
                new HashSet<>(), damage, radius, knockUp, igniteSeconds));
    }

    // High active — tusks-down charge
    public static final MobPower HOGLIN_INVESTIDA = PowerRegistry.register("hoglin_tusk_charge",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 430, 360))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        // A 14-tick window with a 1.7-block radius and a 0.5 knock-up. The final 0
                        // means tickCharge sets no fire.
                        startCharge(player, TierScale.of(tier, 1.3, 1.5, 1.8), 0.2,
                                14, TierScale.of(tier, 5f, 7f, 9f), 1.7, 0.5, 0);
                        sound(player, SoundEvents.HOGLIN_ANGRY, 1f, 1f);
                    })
                    .tick((player, tier) -> { if (!player.level().isClientSide) tickCharge(player); })
                    .remove((player, tier) -> CHARGES.remove(player.getUUID())));

    // Drawback — constant drain
    public static final MobPower HOGLIN_VORAZ = PowerRegistry.register("hoglin_ravenous",
            LambdaPower.create()
                    .tick((player, tier) -> { if (player.tickCount % 40 == 0) player.causeFoodExhaustion(0.25f); })
                    .drawback());

    // Passive modifier — knockback resistance
    public static final MobPower HOGLIN_COURO_GROSSO = PowerRegistry.register("hoglin_thick_hide",
            flatBonus("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b03", "hoglin_thick_hide",
                    () -> Attributes.KNOCKBACK_RESISTANCE, 0.5, AttributeModifier.Operation.ADD_VALUE));

    // Passive — upward gored knockback on melee hits
    public static final MobPower HOGLIN_PRESAS = PowerRegistry.register("hoglin_tusk_uppercut",
            LambdaPower.create()
                    .attack((player, event, tier) -> {
                        // Applies only to the player's own direct hits, never to projectiles or to
                        // the player itself.
                        LivingEntity target = event.getEntity();
                        if (event.getSource().getDirectEntity() != player || target == player) return;
                        // Adds a flat 1.5 to the incoming damage amount and then a 0.45 upward
                        // kick to the target.
                        event.setAmount(event.getAmount() + 1.5f);
                        target.setDeltaMovement(target.getDeltaMovement().add(0, 0.45, 0));
                        target.hurtMarked = true;
                    }));

    // =====================================================================
    // ZOGLIN — Mindless Charge, Rotting Flesh, Frenzy
    // =====================================================================

    // High active — heavier charge using the shared charge state
    public static final MobPower ZOGLIN_INVESTIDA = PowerRegistry.register("zoglin_mindless_charge",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 450, 380, 310))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        // The same charge as the Hoglin with a larger impulse, damage, radius and
                        // knock-up. It overwrites any charge entry the player already has.
                        startCharge(player, TierScale.of(tier, 1.6, 1.8, 2.1), 0.2,
                                14, TierScale.of(tier, 7f, 9.5f, 13f), 1.8, 0.6, 0);
                        sound(player, SoundEvents.ZOGLIN_ANGRY, 1f, 0.9f);
                    })
                    .tick((player, tier) -> { if (!player.level().isClientSide) tickCharge(player); })
                    .remove((player, tier) -> CHARGES.remove(player.getUUID())));

    // Drawback — fire hurts more
    public static final MobPower ZOGLIN_PODRE = PowerRegistry.register("zoglin_rotting_flesh",
            LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Fire damage is multiplied by 1.25. For example, 4 becomes 5.
                        if (event.getSource().is(DamageTypeTags.IS_FIRE)) event.setAmount(event.getAmount() * 1.25f);
                    })
                    .drawback());

    // Passive — attacking heals a bit and quickens you
    public static final MobPower ZOGLIN_FRENESI = PowerRegistry.register("zoglin_frenzy",
            LambdaPower.create()
                    .attack((player, event, tier) -> {
                        // Each direct melee hit heals 1 health (half a heart) and refreshes 60
                        // ticks of Speed I.
                        if (event.getSource().getDirectEntity() != player || event.getEntity() == player) return;
                        player.heal(1f);
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, 0, true, false));
                    }));

    // =====================================================================
    // PIGLIN — Gold Distraction, Zombification, Piglin Brute kit, Zombified Piglin kit
    // =====================================================================

    private static final Map<UUID, Long> PIGLIN_HIDE_UNTIL = new ConcurrentHashMap<>();

    // High active — invisibility that shakes off angry mobs
    public static final MobPower PIGLIN_DISTRACAO = PowerRegistry.register("piglin_gold_distraction",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 800, 700, 600))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        int dur = TierScale.of(tier, 100, 140, 180);
                        // Stores the game tick at which the distraction ends, which equals the
                        // invisibility duration from now.
                        PIGLIN_HIDE_UNTIL.put(player.getUUID(), player.level().getGameTime() + dur);
                        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, dur, 0, true, false));
                        sound(player, SoundEvents.PIGLIN_ADMIRING_ITEM, 1f, 1f);
                        particles(player.level(), new ItemParticleOption(
                                        ParticleTypes.ITEM, new ItemStack(Items.GOLD_NUGGET)),
                                player.getX(), player.getY() + 1, player.getZ(), 25, 0.6, 0.1);
                    })
                    .tick((player, tier) -> {
                        // Without a stored end time, or on the client, there is nothing to do.
                        Long until = PIGLIN_HIDE_UNTIL.get(player.getUUID());
                        if (until == null || player.level().isClientSide) return;
                        // Past the end time, the entry is removed and targets are no longer
                        // cleared.
                        if (player.level().getGameTime() > until) {
                            PIGLIN_HIDE_UNTIL.remove(player.getUUID());
                            return;
                        }
                        // Every 10 ticks during the window, mobs within the tier radius that are
                        // targeting this player have their target cleared. Mobs targeting anyone
                        // else are left alone.
                        if (player.tickCount % 10 == 0) {
                            double radius = TierScale.of(tier, 10.0, 12.0, 14.0);
                            for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
                                if (t instanceof Mob mob && mob.getTarget() == player) {
                                    mob.setTarget(null);
                                }
                            }
                        }
                    })
                    .remove((player, tier) -> PIGLIN_HIDE_UNTIL.remove(player.getUUID())));

    // Drawback — weaker outside the Nether
    public static final MobPower PIGLIN_ZUMBIFICACAO = PowerRegistry.register("piglin_zombification",
            conditionalAttribute(UUID.fromString("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b04"),
                    "tormevik:piglin_zumbificacao", () -> Attributes.MAX_HEALTH, -4,
                    AttributeModifier.Operation.ADD_VALUE, p -> p.level().dimension() != Level.NETHER));

    // ---- Piglin Brute ----

    public static final MobPower PIGLIN_BRUTE_MACHADADA = PowerRegistry.register("piglin_brute_axe_slam",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 440, 380))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        double radius = TierScale.of(tier, 3.0, 3.5, 4.5);
                        float damage = TierScale.of(tier, 7f, 9.5f, 13f);
                        // Deals the tier damage once to each mob in the radius and knocks it back.
                        // When tier is 2 or higher, each mob also gets 60 ticks of Slowness at
                        // amplifier 2.
                        for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
                            t.hurt(player.damageSources().playerAttack(player), damage);
                            shove(t, player, 0.6, 0.4);
                            if (tier >= 2) t.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 2));
                        }
                        // The particle spot is 1.5 blocks ahead of the player's feet along the
                        // flattened look direction.
                        Vec3 f = player.position().add(player.getLookAngle().multiply(1, 0, 1).normalize().scale(1.5));
                        particles(player.level(), ParticleTypes.CRIT, f.x, f.y + 0.3, f.z, 30, radius * 0.3, 0.3);
                        particles(player.level(), ParticleTypes.POOF, f.x, f.y + 0.2, f.z, 15, radius * 0.3, 0.05);
                        sound(player, SoundEvents.ANVIL_LAND, 0.8f, 0.7f);
                        sound(player, SoundEvents.PIGLIN_BRUTE_ANGRY, 1f, 1f);
                    }));

    /**
     * ADD_MULTIPLIED_BASE adds the amount times the base value. With a base attack speed of 4.0,
     * -0.2 removes 0.8.
     */
    public static final MobPower PIGLIN_BRUTE_PESADO = PowerRegistry.register("piglin_brute_heavy_axe",
            flatDrawback("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b05", "piglin_brute_heavy_axe",
                    () -> Attributes.ATTACK_SPEED, -0.2, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

    /**
     * A flat +2 attack damage, granted as a bonus rather than a drawback.
     */
    public static final MobPower PIGLIN_BRUTE_FORCA = PowerRegistry.register("piglin_brute_strength",
            flatBonus("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b06", "piglin_brute_strength",
                    () -> Attributes.ATTACK_DAMAGE, 2.0, AttributeModifier.Operation.ADD_VALUE));

    /**
     * A flat +4 armor, granted as a bonus.
     */
    public static final MobPower PIGLIN_BRUTE_ARMADURA = PowerRegistry.register("piglin_brute_battle_hardened",
            flatBonus("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b07", "piglin_brute_battle_hardened",
                    () -> Attributes.ARMOR, 4.0, AttributeModifier.Operation.ADD_VALUE));

    // ---- Zombified Piglin ----

    public static final MobPower ZOMBIFIED_PIGLIN_RUGIDO = PowerRegistry.register("zombified_piglin_rage_roar",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 700, 600, 500))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        int dur = TierScale.of(tier, 200, 260, 300);
                        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, dur, tier >= 2 ? 1 : 0, true, true));
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, dur, 0, true, true));
                        double radius = TierScale.of(tier, 5.0, 6.0, 7.0);
                        // Every nearby mob is pushed away and given Weakness for 100 ticks,
                        // whatever the tier.
                        for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
                            shove(t, player, 0.9, 0.25);
                            t.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
                        }
                        sound(player, SoundEvents.ZOMBIFIED_PIGLIN_ANGRY, 1.5f, 0.7f);
                        particles(player.level(), ParticleTypes.ANGRY_VILLAGER,
                                player.getX(), player.getY() + 1.8, player.getZ(), 8, 0.5, 0.0);
                    }));

    /**
     * -4 max health, which is two hearts.
     */
    public static final MobPower ZOMBIFIED_PIGLIN_FRAGIL = PowerRegistry.register("zombified_piglin_rotten_body",
            flatDrawback("3b1e7c52-91a4-4d0e-8f27-6a5c0d9e1b08", "zombified_piglin_rotten_body",
                    () -> Attributes.MAX_HEALTH, -4, AttributeModifier.Operation.ADD_VALUE));

    /**
     * The game tick when Vengeful Rage last triggered for each player, used as its cooldown.
     */
    private static final Map<UUID, Long> VENGEFUL_RAGE = new ConcurrentHashMap<>();

    public static final MobPower ZOMBIFIED_PIGLIN_VINGANCA = PowerRegistry.register("zombified_piglin_vengeful_rage",
            LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Damage of zero or less never triggers the rage.
                        if (event.getAmount() <= 0) return;
                        long now = player.level().getGameTime();
                        Long last = VENGEFUL_RAGE.get(player.getUUID());
                        // There is a 160-tick cooldown. A hit at tick 1000 triggers, one at 1100
                        // is ignored, and one at 1160 triggers again. A stored time later than now
                        // fails the now - last >= 0 check, so it counts as expired.
                        if (last != null && now - last >= 0 && now - last < 8 * 20L) return;
                        VENGEFUL_RAGE.put(player.getUUID(), now);
                        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 6 * 20, 0, true, true));
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 6 * 20, 0, true, false));
                    })
                    .remove((player, tier) -> VENGEFUL_RAGE.remove(player.getUUID())));
}
