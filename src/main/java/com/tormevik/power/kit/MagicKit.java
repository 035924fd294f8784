/*
 * Builds and registers a set of mob-themed powers as static fields while the class initialises,
 * each one made from the LambdaPower builder, an attribute modifier from attr, or a Combo that
 * forwards to several parts. Active abilities run only on the server and keep any multi-tick state
 * in static maps keyed by the wearer's UUID: the activate hook creates an entry, the tick hook
 * advances it, and the remove hook or the end of the effect deletes it. Kit damage is routed
 * through hurt, which puts the wearer in BUSY for the duration of the call, so the attack handlers
 * that add bonuses skip damage the kit itself deals. Shared helpers find the aimed mob or point,
 * collect mobs in a sphere, draw particle lines and place fangs on solid ground. Calling bootstrap
 * forces this initialisation.
 */
package com.tormevik.power.kit;

import com.tormevik.network.VfxEffect;
import com.tormevik.power.DrawbackPower;
import com.tormevik.power.EndermanPowers;
import com.tormevik.power.IronGolemPowers;
import com.tormevik.power.LambdaPower;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.ConditionalDamagePower;
import com.tormevik.power.util.AreaUtil;
import com.tormevik.power.util.TeleportUtil;
import com.tormevik.power.util.TierScale;
import com.tormevik.power.util.VfxUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Power kits for the illager, golem, shulker, enderman and creeper mobs.
 * All damage dealt by the kits goes through {@link #hurt}, which carries
 * a re-entrancy guard.
 */
public final class MagicKit {

    /**
     * Holds only static powers and helpers, so it is never instantiated.
     */
    private MagicKit() {}

    /**
     * One generator serves every random roll here; each roll compares nextFloat(), uniform in [0,
     * 1), with a probability, so "nextFloat() >= 0.30f → return" goes ahead about 30% of the time.
     */
    private static final Random RANDOM = new Random();
    /**
     * Flat addition: an amount of 3 on armour adds exactly 3 points to the final value.
     */
    private static final AttributeModifier.Operation ADD =
            AttributeModifier.Operation.ADD_VALUE;
    /**
     * ADD_MULTIPLIED_TOTAL scales the final attribute value by (1 + amount), so the negative
     * amounts below shrink it: −0.15 on an attack speed of 4.0 gives 4.0 × 0.85 = 3.4.
     */
    private static final AttributeModifier.Operation MUL =
            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;

    /** Re-entrancy guard for damage dealt through {@link #hurt}. */
    private static final Set<UUID> BUSY = new HashSet<>();

    /** Per-wearer Pillager volley: [shotsLeft, cooldown, tier]. */
    private static final Map<UUID, int[]> VOLLEY = new HashMap<>();

    /** Per-wearer Ravager dash: remaining ticks + tier + already-hit ids. */
    private static final class RavagerDash {
        /**
         * Decremented once per server tick by the Ravager tick handler; the dash ends on the tick
         * the value drops below zero.
         */
        int ticksLeft;
        /**
         * Tier captured when the charge starts, so the contact damage stays the one chosen at
         * activation.
         */
        final int tier;
        /**
         * Entity ids already struck during this dash; Set.add returning false is how a second
         * contact with the same mob gets skipped.
         */
        final Set<Integer> hit = new HashSet<>();
        RavagerDash(int ticksLeft, int tier) {
            this.ticksLeft = ticksLeft;
            this.tier = tier;
        }
    }
    /**
     * At most one dash per wearer UUID; a new activation replaces the entry, resetting both the
     * tick count and the set of mobs already hit.
     */
    private static final Map<UUID, RavagerDash> DASHES = new HashMap<>();

    /** Per-wearer cooldown shared by Evoker retaliation / Witch triggers. */
    private static final Map<UUID, Long> LAST_PROC = new HashMap<>();

    // ── Pillager: crossbow mastery ──────────────────────────────────

    /**
     * CROSSBOW VOLLEY (active). Fires a burst of instant shots at the
     * mob inside the aim cone; more shots and range with each tier.
     */
    public static final MobPower PILLAGER_SALVA = PowerRegistry
            .register("pillager_crossbow_volley", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 600, 540, 460))
                    .activate((player, tier) -> {
                        // Volley state exists only on the server, so the client-side call returns
                        // before touching the map.
                        if (player.level().isClientSide) return;
                        // Layout is [shots left, ticks to next shot, tier]; the second slot starts
                        // at 0 so the first tick fires at once, and activating again while a
                        // volley runs overwrites the entry and restarts the count.
                        VOLLEY.put(player.getUUID(), new int[]{
                                TierScale.of(tier, 3, 4, 5), 0, tier});
                    })
                    .tick((player, tier) -> {
                        // This hook runs every tick for every wearer; with no entry no volley is
                        // in progress and nothing happens.
                        int[] state = VOLLEY.get(player.getUUID());
                        if (state == null || player.level().isClientSide) return;
                        // A dead wearer's volley is dropped so the entry does not stay in the map.
                        if (!player.isAlive()) {
                            VOLLEY.remove(player.getUUID());
                            return;
                        }
                        // Decrement first, then compare: from 0 the first tick gives −1 and fires;
                        // after the reset to 4 the next ticks give 3, 2, 1 and return, and the
                        // fourth gives 0 and fires, so shots land every 4 ticks.
                        if (--state[1] > 0) return;
                        state[1] = 4; // ~5 shots per second
                        // Uses the tier stored at activation rather than the one passed to this
                        // tick.
                        int t = state[2];
                        double range = TierScale.of(t, 24.0, 28.0, 32.0);
                        float damage = TierScale.of(t, 4f, 4f, 5f);
                        // Picks the mob closest to the crosshair inside the cone and range, or
                        // null when none qualifies.
                        LivingEntity target = aimTarget(player, range);
                        // The line starts 0.2 below the eyes; with no target it ends at full range
                        // along the look, so a miss still shows a shot.
                        Vec3 from = player.getEyePosition()
                                .add(0, -0.2, 0);
                        Vec3 to = target != null
                                ? target.getBoundingBox().getCenter()
                                : player.getEyePosition().add(
                                        player.getLookAngle().scale(range));
                        if (player.level() instanceof ServerLevel sl) {
                            trail(sl, from, to, ParticleTypes.CRIT);
                        }
                        player.level().playSound(null, player.getX(),
                                player.getY(), player.getZ(),
                                SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS,
                                1f, 1f + RANDOM.nextFloat() * 0.2f);
                        // A miss still costs a shot below; only the particles and sound are
                        // produced.
                        if (target != null) {
                            // Going through hurt sets BUSY, so the wearer's Steady Aim, Axe
                            // Strength and Static Charge handlers leave this damage unchanged.
                            hurt(player, target,
                                    player.damageSources().playerAttack(player),
                                    damage);
                        }
                        // With 3 shots they fire on the first, fifth and ninth ticks after
                        // activation, after which the entry is removed.
                        if (--state[0] <= 0) {
                            VOLLEY.remove(player.getUUID());
                        }
                    })
                    .remove((player, tier) -> VOLLEY.remove(player.getUUID())));

    /** SLOW RELOAD (drawback). −15% attack speed. */
    public static final MobPower PILLAGER_RECARGA_LENTA = PowerRegistry
            .register("pillager_slow_reload", DrawbackPower.of(attr(
                    "pillager_slow_reload", () -> Attributes.ATTACK_SPEED,
                    -0.15, MUL)));

    /**
     * STEADY AIM (passive). +25% damage to hits whose direct source is
     * an arrow.
     */
    public static final MobPower PILLAGER_MIRA_DE_BESTA = PowerRegistry
            .register("pillager_crossbow_aim", LambdaPower.create()
                    .attack((player, event, tier) -> {
                        // Damage dealt through hurt is skipped; otherwise any hit whose direct
                        // entity is an AbstractArrow, which in vanilla includes tipped and
                        // spectral arrows and thrown tridents, is raised by a quarter, e.g. 8 →
                        // 10.
                        if (BUSY.contains(player.getUUID())) return;
                        if (event.getSource().getDirectEntity()
                                instanceof AbstractArrow) {
                            event.setAmount(event.getAmount() * 1.25f);
                        }
                    }));

    /**
     * RAID ARMOUR (passive). +3 armour and +10% move speed.
     */
    public static final MobPower PILLAGER_CAPITAO = PowerRegistry
            .register("pillager_raid_captain", combo(
                    attr("pillager_capitao_armor",
                            () -> Attributes.ARMOR, 3, ADD),
                    attr("pillager_capitao_speed",
                            () -> Attributes.MOVEMENT_SPEED, 0.10, MUL)));

    // ── Vindicator: axe of the redeemer ─────────────────────────────

    /**
     * AXE WHIRLWIND (active). A 360° sweep: damages mobs in a radius,
     * knocks them back and leaves a visible ring of sweep particles.
     * Tier 2+ also applies Weakness.
     */
    public static final MobPower VINDICATOR_REDEMOINHO = PowerRegistry
            .register("vindicator_axe_whirlwind", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 460, 400))
                    .activate((player, tier) -> {
                        // The whirlwind runs only on the server, where damage and particles take
                        // effect.
                        if (player.level().isClientSide) return;
                        double radius = TierScale.of(tier, 3.5, 4.0, 4.5);
                        float damage = TierScale.of(tier, 7f, 9f, 13f);
                        // Results from AreaUtil are filtered again by squared distance so only
                        // mobs inside the sphere are struck; comparing squares skips a square
                        // root, e.g. radius 4 compares against 16.
                        for (LivingEntity target
                                : AreaUtil.nearbyMobs(player, radius)) {
                            if (target.distanceToSqr(player)
                                    > radius * radius) continue;
                            // hurt clears the target's invulnerability ticks first, so the sweep
                            // lands even on a mob hit a moment ago.
                            hurt(player, target,
                                    player.damageSources().playerAttack(player),
                                    damage);
                            // knockback pushes along the opposite of the given vector, so passing
                            // wearer minus target sends the target away from the wearer.
                            target.knockback(0.7,
                                    player.getX() - target.getX(),
                                    player.getZ() - target.getZ());
                            // From tier 2 the target also gets Weakness I (amplifier 0) for 100
                            // ticks, i.e. 5 seconds.
                            if (tier >= 2) {
                                target.addEffect(new MobEffectInstance(
                                        MobEffects.WEAKNESS, 100, 0));
                            }
                        }
                        if (player.level() instanceof ServerLevel sl) {
                            // Twelve sweep particles at 30° steps on a ring at 70% of the radius,
                            // one block above the feet: radius 4 gives a ring of 2.8 blocks.
                            for (int i = 0; i < 12; i++) {
                                double a = Math.PI * 2 * i / 12;
                                sl.sendParticles(ParticleTypes.SWEEP_ATTACK,
                                        player.getX() + Math.cos(a) * radius * 0.7,
                                        player.getY() + 1,
                                        player.getZ() + Math.sin(a) * radius * 0.7,
                                        1, 0, 0, 0, 0);
                            }
                        }
                        // A null player argument broadcasts the sound to everyone nearby, the
                        // wearer included.
                        player.level().playSound(null, player.getX(),
                                player.getY(), player.getZ(),
                                SoundEvents.PLAYER_ATTACK_SWEEP,
                                SoundSource.PLAYERS, 1.2f, 0.8f);
                    }));

    /**
     * BLIND RAGE (drawback). +15% incoming damage.
     */
    public static final MobPower VINDICATOR_FURIA_CEGA = PowerRegistry
            .register("vindicator_blind_fury", LambdaPower.create().drawback()
                    .damaged((player, event, tier) ->
                            event.setAmount(event.getAmount() * 1.15f)));

    /**
     * AXE STRENGTH (passive). +30% damage on direct hits while wielding
     * an axe.
     */
    public static final MobPower VINDICATOR_FORCA_MACHADO = PowerRegistry
            .register("vindicator_axe_strength", LambdaPower.create()
                    .attack((player, event, tier) -> {
                        // Kit damage is skipped; requiring the direct entity to be the wearer
                        // limits the bonus to hits dealt in person, not by projectiles, and the
                        // axe is checked in the main hand at the moment of the hit: 6 → 7.8.
                        if (BUSY.contains(player.getUUID())) return;
                        if (event.getSource().getDirectEntity() == player
                                && player.getMainHandItem().getItem()
                                instanceof AxeItem) {
                            event.setAmount(event.getAmount() * 1.30f);
                        }
                    }));

    /**
     * RAID FURY (passive). Below 50% health he rages for Strength and
     * Speed (3s effects, refreshed every second).
     */
    public static final MobPower VINDICATOR_FURIA_RAIDE = PowerRegistry
            .register("vindicator_raid_rage", LambdaPower.create()
                    .tick((player, tier) -> {
                        // Runs once every 20 ticks; since the effects last 60 ticks, each refresh
                        // lands while the previous one is still active, and they fade at most 3
                        // seconds after health rises back to half.
                        if (player.tickCount % 20 != 0) return;
                        // Strictly below half: with 20 max health, 9.5 triggers and 10 does not.
                        if (player.getHealth() < player.getMaxHealth() * 0.5f) {
                            player.addEffect(new MobEffectInstance(
                                    MobEffects.DAMAGE_BOOST, 60, 0, true, false));
                            player.addEffect(new MobEffectInstance(
                                    MobEffects.MOVEMENT_SPEED, 60, 0, true, false));
                        }
                    }));

    // ── Evoker: specialisation in fangs ─────────────────────────────

    /**
     * FANG LINE (active). A line of EvokerFangs entities in front of
     * the wearer, each snapping a little later than the one before.
     * Tier 2+ adds a ring of fangs around the wearer.
     */
    public static final MobPower EVOKER_PRESAS = PowerRegistry
            .register("evoker_fang_line", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 440, 380))
                    .activate((player, tier) -> {
                        // Fangs are entities added to the world, so spawning happens only on the
                        // server.
                        if (player.level().isClientSide) return;
                        int count = TierScale.of(tier, 6, 8, 10);
                        // Yaw is turned into radians; (−sin, cos) is the horizontal facing vector
                        // under Minecraft's convention, where yaw 0 faces +Z and yaw 90 faces −X.
                        double yaw = Math.toRadians(player.getYRot());
                        double dx = -Math.sin(yaw);
                        double dz = Math.cos(yaw);
                        for (int i = 0; i < count; i++) {
                            // Fang i sits 1.5 + 1.4·i blocks ahead with warmup 1 + i ticks, so 6
                            // fangs reach 8.5 blocks and the last snaps 5 ticks after the first.
                            double d = 1.5 + i * 1.4;
                            spawnFang(player, player.getX() + dx * d,
                                    player.getZ() + dz * d, (float) yaw, 1 + i);
                        }
                        // From tier 2, eight extra fangs at 45° steps on a 2.2-block ring all
                        // share warmup 3; each uses its ring angle as the yaw.
                        if (tier >= 2) {
                            for (int i = 0; i < 8; i++) {
                                double a = Math.PI * 2 * i / 8;
                                spawnFang(player,
                                        player.getX() + Math.cos(a) * 2.2,
                                        player.getZ() + Math.sin(a) * 2.2,
                                        (float) a, 3);
                            }
                        }
                        player.level().playSound(null, player.getX(),
                                player.getY(), player.getZ(),
                                SoundEvents.EVOKER_PREPARE_ATTACK,
                                SoundSource.PLAYERS, 1f, 1f);
                    }));

    /** FEEBLE HANDS (drawback). −20% attack damage. */
    public static final MobPower EVOKER_MAOS_FRACAS = PowerRegistry
            .register("evoker_feeble_hands", DrawbackPower.of(attr(
                    "evoker_feeble_hands", () -> Attributes.ATTACK_DAMAGE,
                    -0.20, MUL)));

    /**
     * ARCANE SKIN (passive). −50% magic damage.
     */
    public static final MobPower EVOKER_PELE_ARCANA = PowerRegistry
            .register("evoker_arcane_skin", LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Only the two magic types are halved, which in vanilla includes Poison
                        // ticks since they are dealt as MAGIC damage: 4 → 2.
                        DamageSource src = event.getSource();
                        if (src.is(DamageTypes.MAGIC)
                                || src.is(DamageTypes.INDIRECT_MAGIC)) {
                            event.setAmount(event.getAmount() * 0.5f);
                        }
                    }));

    /**
     * FANG RETALIATION (passive). 30% chance to summon a fang under a
     * non-player attacker; 3-second cooldown.
     */
    public static final MobPower EVOKER_RETRIBUICAO_PRESAS = PowerRegistry
            .register("evoker_fang_retribution", LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Fang spawning and the cooldown map are handled only on the server.
                        if (player.level().isClientSide) return;
                        Entity sourceEntity = event.getSource().getEntity();
                        // Bails when the cause is not a living entity, is a player, or the 30%
                        // roll fails; the roll comes before the cooldown check, so failed rolls
                        // never consume the cooldown.
                        if (!(sourceEntity instanceof LivingEntity attacker)
                                || attacker instanceof Player
                                || RANDOM.nextFloat() >= 0.30f) return;
                        // Cooldown of 60 game ticks, i.e. 3 seconds; LAST_PROC is also written by
                        // the Witch emergency potion, so for a wearer with both powers a proc of
                        // either updates the same timestamp.
                        long now = player.level().getGameTime();
                        Long last = LAST_PROC.get(player.getUUID());
                        if (last != null && now - last < 60) return;
                        // The timestamp is stored before the fang is placed, so the cooldown
                        // starts even when spawnFang finds no ground and places nothing.
                        LAST_PROC.put(player.getUUID(), now);
                        // The fang goes at the attacker's x and z with yaw 0 and warmup 0, so it
                        // snaps as soon as it can.
                        spawnFang(player, attacker.getX(), attacker.getZ(),
                                0, 0);
                    })
                    .remove((player, tier) -> LAST_PROC.remove(player.getUUID())));

    // ── Ravager: unleashed charge ───────────────────────────────────

    /**
     * CHARGE (active). A horizontal burst forward; for the next ticks
     * every mob touched is damaged once, knocked back and lifted.
     * Tier 2+ also slows mobs nearby.
     */
    public static final MobPower RAVAGER_INVESTIDA = PowerRegistry
            .register("ravager_charge", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 520, 460, 400))
                    .activate((player, tier) -> {
                        // The impulse and the dash entry are server-side; the client call changes
                        // nothing.
                        if (player.level().isClientSide) return;
                        Vec3 look = player.getLookAngle();
                        // Horizontal length of the look vector; dividing x and z by it keeps the
                        // dash speed the same at any pitch, e.g. looking 60° down gives h = 0.5,
                        // which doubles x and z back to a unit vector.
                        double h = Math.sqrt(look.x * look.x + look.z * look.z);
                        // Looking straight up or down leaves no horizontal direction, so the
                        // charge stops here instead of dividing by almost zero.
                        if (h < 1e-4) return;
                        double speed = TierScale.of(tier, 2.2, 2.6, 3.0);
                        // The horizontal unit direction is scaled by the tier speed, with a fixed
                        // 0.15 upward component added.
                        TeleportUtil.impulse(player, look.x / h * speed, 0.15,
                                look.z / h * speed);
                        // Twelve ticks of contact checks start with this entry, replacing any
                        // earlier dash and its hit set.
                        DASHES.put(player.getUUID(),
                                new RavagerDash(12, tier));
                        player.level().playSound(null, player.getX(),
                                player.getY(), player.getZ(),
                                SoundEvents.RAVAGER_ROAR, SoundSource.PLAYERS,
                                1.2f, 1f);
                        if (tier >= 2) {
                            for (LivingEntity target
                                    : AreaUtil.nearbyMobs(player, 7)) {
                                target.addEffect(new MobEffectInstance(
                                        MobEffects.MOVEMENT_SLOWDOWN, 100, 0));
                            }
                        }
                    })
                    .tick((player, tier) -> {
                        // No entry means no dash in progress; the client side never holds one.
                        RavagerDash dash = DASHES.get(player.getUUID());
                        if (dash == null || player.level().isClientSide) return;
                        // Decrement first: starting at 12, values 11 down to 0 each run the
                        // contact check, giving 12 damaging ticks, and −1 removes the entry.
                        if (!player.isAlive() || --dash.ticksLeft < 0) {
                            DASHES.remove(player.getUUID());
                            return;
                        }
                        // Contact damage uses the tier stored when the dash began.
                        float damage = TierScale.of(dash.tier, 8f, 10f, 14f);
                        // The contact box follows the wearer each tick, widened 1.2 blocks
                        // sideways and 0.3 vertically.
                        AABB box = player.getBoundingBox().inflate(1.2, 0.3, 1.2);
                        // The filter drops the wearer, dead entities and players, so only mobs are
                        // struck.
                        for (LivingEntity target : player.level()
                                .getEntitiesOfClass(LivingEntity.class, box,
                                        e -> e != player && e.isAlive()
                                                && !(e instanceof Player))) {
                            // Each mob is struck at most once per dash, even if it stays inside
                            // the box for several ticks.
                            if (!dash.hit.add(target.getId())) continue;
                            hurt(player, target,
                                    player.damageSources().playerAttack(player),
                                    damage);
                            target.knockback(1.4,
                                    player.getX() - target.getX(),
                                    player.getZ() - target.getZ());
                            // Adds 0.3 upward on top of whatever vertical motion the knockback
                            // set.
                            target.setDeltaMovement(target.getDeltaMovement()
                                    .add(0, 0.3, 0));
                            // Flags the changed velocity for sending to clients so the lift shows
                            // at once.
                            target.hurtMarked = true;
                            player.level().playSound(null, target.getX(),
                                    target.getY(), target.getZ(),
                                    SoundEvents.RAVAGER_ATTACK,
                                    SoundSource.PLAYERS, 1f, 1f);
                        }
                    })
                    .remove((player, tier) -> DASHES.remove(player.getUUID())));

    /**
     * CLUMSY BRUTE (drawback). −10% move speed.
     */
    public static final MobPower RAVAGER_DESAJEITADO = PowerRegistry
            .register("ravager_clumsy_brute", DrawbackPower.of(attr(
                    "ravager_clumsy_brute", () -> Attributes.MOVEMENT_SPEED,
                    -0.10, MUL)));

    /**
     * THICK HIDE (passive). +4 armour and +0.5 knockback resistance.
     */
    public static final MobPower RAVAGER_COURO_GROSSO = PowerRegistry
            .register("ravager_thick_hide", combo(
                    attr("ravager_couro_armor",
                            () -> Attributes.ARMOR, 4, ADD),
                    attr("ravager_couro_kb",
                            () -> Attributes.KNOCKBACK_RESISTANCE, 0.50, ADD)));

    /**
     * RAW MUSCLE (passive). +8 max health and +2 attack damage.
     */
    public static final MobPower RAVAGER_MUSCULOS = PowerRegistry
            .register("ravager_raw_muscle", combo(
                    attr("ravager_musculos_hp",
                            () -> Attributes.MAX_HEALTH, 8, ADD),
                    attr("ravager_musculos_atk",
                            () -> Attributes.ATTACK_DAMAGE, 2, ADD)));

    // ── Witch: hex alchemy ──────────────────────────────────────────

    /**
     * HEX FLASK (active). Throws a hex at the aimed point: magic damage
     * plus Poison and Slowness to mobs in a radius (tier 2+: Weakness).
     * The flask itself is only particles and sound.
     */
    public static final MobPower WITCH_FRASCO_HEX = PowerRegistry
            .register("witch_hex_flask", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 440, 380))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        // sendParticles needs a ServerLevel, so any other level type ends the
                        // activation without effect.
                        if (!(player.level() instanceof ServerLevel sl)) return;
                        double range = TierScale.of(tier, 16.0, 18.0, 20.0);
                        double radius = TierScale.of(tier, 3.0, 3.5, 4.0);
                        float damage = TierScale.of(tier, 5f, 7f, 10f);
                        int duration = TierScale.of(tier, 100, 140, 200);
                        // The impact point is the aimed mob's centre, else the first block hit,
                        // else the end of the range.
                        Vec3 center = aimPoint(player, range);
                        trail(sl, player.getEyePosition().add(0, -0.3, 0),
                                center, ParticleTypes.WITCH);
                        // Particle spread grows with the radius (40% of it on x and z), so the
                        // visible cloud roughly matches the affected area.
                        sl.sendParticles(ParticleTypes.WITCH, center.x,
                                center.y + 0.3, center.z, 40,
                                radius * 0.4, 0.4, radius * 0.4, 0.05);
                        sl.sendParticles(ParticleTypes.SPLASH, center.x,
                                center.y + 0.3, center.z, 30,
                                radius * 0.4, 0.3, radius * 0.4, 0.1);
                        sl.playSound(null, player.getX(), player.getY(),
                                player.getZ(), SoundEvents.WITCH_THROW,
                                SoundSource.PLAYERS, 1f, 1f);
                        sl.playSound(null, center.x, center.y, center.z,
                                SoundEvents.SPLASH_POTION_BREAK,
                                SoundSource.PLAYERS, 1f, 1f);
                        // mobsAt keeps living non-player entities other than the wearer within the
                        // radius of the impact point.
                        for (LivingEntity target
                                : mobsAt(player, center, radius)) {
                            // indirectMagic names the wearer as both direct and causing entity;
                            // the damage counts as INDIRECT_MAGIC, which Arcane Skin halves.
                            hurt(player, target,
                                    player.damageSources().indirectMagic(player, player),
                                    damage);
                            target.addEffect(new MobEffectInstance(
                                    MobEffects.POISON, duration, 0));
                            target.addEffect(new MobEffectInstance(
                                    MobEffects.MOVEMENT_SLOWDOWN, duration, 0));
                            // Weakness from tier 2 lasts a fixed 200 ticks regardless of the tier
                            // duration.
                            if (tier >= 2) {
                                target.addEffect(new MobEffectInstance(
                                        MobEffects.WEAKNESS, 200, 0));
                            }
                        }
                    }));

    /** FRAIL BODY (drawback). −4 max health. */
    public static final MobPower WITCH_FRAGIL = PowerRegistry
            .register("witch_frail_body", DrawbackPower.of(attr(
                    "witch_frail_body", () -> Attributes.MAX_HEALTH,
                    -4, ADD)));

    /**
     * EMERGENCY POTION (passive). When a non-lethal hit leaves the Witch
     * at or below 40% HP she drinks a potion: Regeneration II for 8s and
     * Absorption for 10s (60s cooldown).
     */
    public static final MobPower WITCH_POCAO_EMERGENCIA = PowerRegistry
            .register("witch_emergency_potion", LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Effects and the cooldown map are handled only on the server.
                        if (player.level().isClientSide) return;
                        // Projects health after this hit from the event amount as it stands when
                        // this handler runs.
                        float after = player.getHealth() - event.getAmount();
                        // With 20 max health the threshold is 8: health 12 hit for 5 leaves 7 and
                        // triggers, a hit for 3 leaves 9 and is skipped, and a hit for 12 leaves 0
                        // and is skipped as lethal.
                        if (after > player.getMaxHealth() * 0.4f
                                || after <= 0) return;
                        // Cooldown of 1200 game ticks, i.e. 60 seconds, kept in the same LAST_PROC
                        // map as Fang Retaliation.
                        long now = player.level().getGameTime();
                        Long last = LAST_PROC.get(player.getUUID());
                        if (last != null && now - last < 1200) return;
                        LAST_PROC.put(player.getUUID(), now);
                        player.addEffect(new MobEffectInstance(
                                MobEffects.REGENERATION, 160, 1));
                        player.addEffect(new MobEffectInstance(
                                MobEffects.ABSORPTION, 200, 0));
                        player.level().playSound(null, player.getX(),
                                player.getY(), player.getZ(),
                                SoundEvents.WITCH_DRINK,
                                SoundSource.PLAYERS, 1f, 1f);
                    })
                    .remove((player, tier) -> LAST_PROC.remove(player.getUUID())));

    // ── Vex: phasing spirit ─────────────────────────────────────────

    /**
     * PHASE STRIKE (active). Teleports the wearer to the farthest free
     * spot along the look, damaging mobs close to the path between the
     * origin and the destination. Tier 2+ adds brief damage resistance.
     */
    public static final MobPower VEX_GOLPE_FANTASMA = PowerRegistry
            .register("vex_phase_strike", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 400, 340, 280))
                    .activate((player, tier) -> {
                        // Teleport, damage and particles happen only on the server.
                        if (player.level().isClientSide) return;
                        Level level = player.level();
                        double maxDist = TierScale.of(tier, 7.0, 9.0, 11.0);
                        float damage = TierScale.of(tier, 9f, 12f, 17f);
                        Vec3 eye = player.getEyePosition();
                        Vec3 dir = player.getLookAngle();
                        double chosen = 0;
                        // Searches from the farthest distance down in half-block steps and stops
                        // at 1.5: maxDist 7 tries 7, 6.5, …, 1.5, twelve spots, and keeps the
                        // first whose box is free; only the destination is tested.
                        for (double d = maxDist; d >= 1.5; d -= 0.5) {
                            Vec3 pos = eye.add(dir.scale(d));
                            // Moves the wearer's current box so its eye level lands on pos, i.e.
                            // the feet end up at pos.y minus the eye height.
                            AABB box = player.getBoundingBox().move(
                                    pos.x - player.getX(),
                                    pos.y - player.getEyeHeight()
                                            - player.getY(),
                                    pos.z - player.getZ());
                            if (level.noCollision(player, box)) {
                                chosen = d;
                                break;
                            }
                        }
                        // No free spot anywhere in the search means nothing happens: no damage and
                        // no teleport.
                        if (chosen <= 0) return;
                        Vec3 end = eye.add(dir.scale(chosen));
                        // Strike everything along the path
                        for (LivingEntity target
                                : AreaUtil.nearbyMobs(player, chosen + 2)) {
                            if (distanceToSegment(target.getBoundingBox()
                                    .getCenter(), eye, end) <= 1.7) {
                                // The damage is dealt before the teleport, while the wearer is
                                // still at the starting point.
                                hurt(player, target,
                                        player.damageSources().playerAttack(player),
                                        damage);
                            }
                        }
                        if (level instanceof ServerLevel sl) {
                            trail(sl, eye, end, ParticleTypes.SOUL_FIRE_FLAME);
                        }
                        // end is an eye-level point, so subtracting the eye height gives the feet
                        // position.
                        TeleportUtil.teleportTo(player, end.x,
                                end.y - player.getEyeHeight(), end.z);
                        player.fallDistance = 0; // no fall damage after the teleport
                        level.playSound(null, end.x, end.y, end.z,
                                SoundEvents.VEX_CHARGE, SoundSource.PLAYERS,
                                1f, 1f);
                        // From tier 2, amplifier 1 gives Resistance II for 30 ticks, 1.5 seconds.
                        if (tier >= 2) {
                            player.addEffect(new MobEffectInstance(
                                    MobEffects.DAMAGE_RESISTANCE, 30, 1, true, true));
                        }
                    }));

    /** FRAGILE SPIRIT (drawback). −6 max health. */
    public static final MobPower VEX_ESPIRITO_FRAGIL = PowerRegistry
            .register("vex_fragile_spirit", DrawbackPower.of(attr(
                    "vex_fragile_spirit", () -> Attributes.MAX_HEALTH,
                    -6, ADD)));

    /**
     * FLICKERING SOUL (passive). 20% chance to phase through a hit that
     * does not bypass invulnerability — the damage is cancelled and a
     * cloud of particles is left in the wearer's place.
     */
    public static final MobPower VEX_TREMULAR = PowerRegistry
            .register("vex_ghostly_flicker", LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Damage tagged as bypassing invulnerability is never cancelled; other
                        // hits are cancelled on a roll below 0.20.
                        if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)
                                || RANDOM.nextFloat() >= 0.20f) return;
                        // Cancelling the event drops the whole hit, not just part of the amount.
                        event.setCanceled(true);
                        if (player.level() instanceof ServerLevel sl) {
                            sl.sendParticles(ParticleTypes.CLOUD,
                                    player.getX(), player.getY() + 1,
                                    player.getZ(), 10, 0.3, 0.5, 0.3, 0.02);
                        }
                    }));

    // ── Iron Golem: titan ───────────────────────────────────────────

    /**
     * IRON SLAM (active). Every mob around the wearer is damaged,
     * knocked back and launched into the air, with iron block
     * particles and a heavy impact sound. Radius, damage, push and
     * lift grow with the tier.
     */
    public static final MobPower IRON_GOLEM_PANCADA = PowerRegistry
            .register("iron_golem_iron_slam", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 560, 500, 440))
                    .activate((player, tier) -> {
                        // The slam runs only on the server, where damage and motion changes take
                        // effect.
                        if (player.level().isClientSide) return;
                        // Tier radius values 4, 4.5 and 5.5, checked below as squared distance
                        // from the wearer.
                        double radius = TierScale.of(tier, 4, 4.5, 5.5);
                        float damage = TierScale.of(tier, 8f, 10f, 14f);
                        double push = TierScale.of(tier, 1.0, 1.2, 1.5);
                        double up = TierScale.of(tier, 0.55, 0.70, 0.90);
                        for (LivingEntity target
                                : AreaUtil.nearbyMobs(player, radius)) {
                            if (target.distanceToSqr(player)
                                    > radius * radius) continue;
                            // hurt clears invulnerability ticks first, so the slam lands even on a
                            // recently hit mob.
                            hurt(player, target,
                                    player.damageSources().playerAttack(player),
                                    damage);
                            // Pushes away from the wearer with the tier strength, the lift below
                            // added after the knockback.
                            target.knockback(push,
                                    player.getX() - target.getX(),
                                    player.getZ() - target.getZ());
                            target.setDeltaMovement(target.getDeltaMovement()
                                    .add(0, up, 0));
                            // Flags the changed velocity for sending to clients so the launch
                            // shows at once.
                            target.hurtMarked = true;
                        }
                        if (player.level() instanceof ServerLevel sl) {
                            BlockState iron = Blocks.IRON_BLOCK.defaultBlockState();
                            // Sixteen bursts at 22.5° steps on a ring at 60% of the radius, 4 →
                            // 2.4 blocks, each releasing 4 iron-block particles near the ground.
                            for (int i = 0; i < 16; i++) {
                                double a = Math.PI * 2 * i / 16;
                                sl.sendParticles(
                                        new BlockParticleOption(
                                                ParticleTypes.BLOCK, iron),
                                        player.getX() + Math.cos(a) * radius * 0.6,
                                        player.getY() + 0.2,
                                        player.getZ() + Math.sin(a) * radius * 0.6,
                                        4, 0.2, 0.1, 0.2, 0.05);
                            }
                        }
                        // Two sounds are layered at the wearer's position, the golem attack and a
                        // quieter, lower anvil landing.
                        player.level().playSound(null, player.getX(),
                                player.getY(), player.getZ(),
                                SoundEvents.IRON_GOLEM_ATTACK,
                                SoundSource.PLAYERS, 1.2f, 0.7f);
                        player.level().playSound(null, player.getX(),
                                player.getY(), player.getZ(),
                                SoundEvents.ANVIL_LAND, SoundSource.PLAYERS,
                                0.6f, 0.6f);
                    }));

    /** HEAVY FOOTED (drawback). −10% move speed. */
    public static final MobPower IRON_GOLEM_PESADO = PowerRegistry
            .register("iron_golem_heavy_footed", DrawbackPower.of(attr(
                    "iron_golem_heavy_footed", () -> Attributes.MOVEMENT_SPEED,
                    -0.10, MUL)));

    /**
     * IRON BODY (passive). +4 armour and +0.6 knockback resistance.
     */
    public static final MobPower IRON_GOLEM_CORPO_DE_FERRO = PowerRegistry
            .register("iron_golem_iron_body", combo(
                    attr("iron_golem_corpo_armor",
                            () -> Attributes.ARMOR, 4, ADD),
                    attr("iron_golem_corpo_kb",
                            () -> Attributes.KNOCKBACK_RESISTANCE, 0.60, ADD)));

    /**
     * VILLAGE GUARDIAN (passive): reuses the Iron Golem's extra-health
     * and village-regeneration powers.
     */
    public static final MobPower IRON_GOLEM_GUARDIAO = PowerRegistry
            .register("iron_golem_village_guardian", combo(
                    IronGolemPowers.MAIS_VIDA_GOLEM,
                    IronGolemPowers.REGEN_PERTO_VILA));

    // ── Shulker: levitation bolt ────────────────────────────────────

    /**
     * LEVITATION BOLT (active). An instant bolt to the aimed point:
     * magic damage and Levitation to mobs in a radius (duration and
     * radius grow per tier).
     */
    public static final MobPower SHULKER_PROJETIL_LEVITACAO = PowerRegistry
            .register("shulker_levitation_bolt", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 400, 360, 300))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        // sendParticles and the sounds below use the ServerLevel, so any other
                        // level type ends the activation.
                        if (!(player.level() instanceof ServerLevel sl)) return;
                        double range = TierScale.of(tier, 20.0, 24.0, 28.0);
                        // Tier radius values 1.5, 2.5 and 3.5 around the impact point, with the
                        // particle spread at 40% of it.
                        double radius = TierScale.of(tier, 1.5, 2.5, 3.5);
                        float damage = TierScale.of(tier, 4f, 5f, 8f);
                        int duration = TierScale.of(tier, 60, 80, 120);
                        // Hits the aimed mob's centre when one is in the cone, otherwise the first
                        // block along the look or the end of range.
                        Vec3 point = aimPoint(player, range);
                        trail(sl, player.getEyePosition().add(0, -0.3, 0),
                                point, ParticleTypes.END_ROD);
                        sl.sendParticles(ParticleTypes.END_ROD, point.x,
                                point.y, point.z, 15,
                                radius * 0.4, radius * 0.4, radius * 0.4, 0.05);
                        sl.playSound(null, player.getX(), player.getY(),
                                player.getZ(), SoundEvents.SHULKER_SHOOT,
                                SoundSource.PLAYERS, 1f, 1f);
                        sl.playSound(null, point.x, point.y, point.z,
                                SoundEvents.SHULKER_BULLET_HIT,
                                SoundSource.PLAYERS, 1f, 1f);
                        for (LivingEntity target
                                : mobsAt(player, point, radius)) {
                            // Indirect magic with the wearer as source, so Arcane Skin on a target
                            // wearer would halve it.
                            hurt(player, target,
                                    player.damageSources().indirectMagic(player, player),
                                    damage);
                            target.addEffect(new MobEffectInstance(
                                    MobEffects.LEVITATION, duration, 0));
                        }
                    }));

    /** SLUGGISH SHELL (drawback). −12% move speed. */
    public static final MobPower SHULKER_CASCO_LENTO = PowerRegistry
            .register("shulker_sluggish_shell", DrawbackPower.of(attr(
                    "shulker_sluggish_shell", () -> Attributes.MOVEMENT_SPEED,
                    -0.12, MUL)));

    /**
     * SHELL GUARD (passive): −60% damage while crouched, −10% when
     * standing. Damage that bypasses invulnerability is not reduced.
     */
    public static final MobPower SHULKER_CARAPACA = PowerRegistry
            .register("shulker_shell_guard", LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Damage that bypasses invulnerability keeps its full amount.
                        if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
                            return;
                        }
                        // Crouching is read from isShiftKeyDown: a 10-damage hit becomes 4 while
                        // crouched and 9 standing.
                        event.setAmount(event.getAmount()
                                * (player.isShiftKeyDown() ? 0.4f : 0.9f));
                    }));

    // ── Enderman: dimensional blink ─────────────────────────────────

    /**
     * BLINK (active): instant teleport along the look; the distance
     * grows with the tier. Tier 2+ adds brief damage resistance.
     */
    public static final MobPower ENDERMAN_PISCAR = PowerRegistry
            .register("enderman_blink", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 300, 240, 180))
                    .activate((player, tier) -> {
                        // The teleport runs only on the server.
                        if (player.level().isClientSide) return;
                        // The distance along the look grows with the tier: 10, 13 or 17 blocks.
                        TeleportUtil.teleportAlongLook(player,
                                TierScale.of(tier, 10.0, 13.0, 17.0));
                        player.fallDistance = 0; // no fall damage after the teleport
                        if (tier >= 2) {
                            player.addEffect(new MobEffectInstance(
                                    MobEffects.DAMAGE_RESISTANCE, 40, 0, true, true));
                        }
                    }));

    /**
     * WATER AVERSION (drawback). Periodic damage while in water, rain or
     * a bubble column.
     */
    public static final MobPower ENDERMAN_HIDROFOBIA = PowerRegistry
            .register("enderman_water_aversion", DrawbackPower.of(
                    new ConditionalDamagePower(30, 1f,
                            (player, tier) -> player.isInWaterRainOrBubble(),
                            player -> player.damageSources().generic())));

    /**
     * ENDER EVASION (passive): combines the Enderman's chance to teleport
     * when attacked with its defensive escape at low health.
     */
    public static final MobPower ENDERMAN_ESQUIVA_DIMENSIONAL = PowerRegistry
            .register("enderman_ender_evasion", combo(
                    EndermanPowers.CHANCE_TP_AO_SER_ATACADO,
                    EndermanPowers.FUGA_DEFENSIVA_VIDA_BAIXA));

    // ── Creeper: condensed explosion ────────────────────────────────

    /**
     * BLAST (active): an explosion around the wearer that breaks no
     * blocks — damage falls off with distance down to half at the edge,
     * plus knockback and explosion VFX. Tier scales damage and radius.
     */
    public static final MobPower CREEPER_EXPLOSAO = PowerRegistry
            .register("creeper_blast", LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 640, 560, 480))
                    .activate((player, tier) -> {
                        // The blast runs only on the server; no world explosion is created, so no
                        // blocks are touched.
                        if (player.level().isClientSide) return;
                        Level level = player.level();
                        double radius = TierScale.of(tier, 5.0, 6.0, 7.5);
                        float maxDamage = TierScale.of(tier, 14f, 18f, 26f);
                        double push = TierScale.of(tier, 1.2, 1.5, 2.0);
                        for (LivingEntity target
                                : AreaUtil.nearbyMobs(player, radius)) {
                            // The real distance is needed for the linear falloff, so the square
                            // root is taken here.
                            double dist = Math.sqrt(target.distanceToSqr(player));
                            if (dist > radius) continue;
                            // Falloff is 1 − 0.5·dist/radius: with radius 5 and 14 max, a mob at 0
                            // takes 14, at 2.5 takes 10.5, and at the edge 7.
                            float damage = (float) (maxDamage
                                    * (1 - dist / radius * 0.5));
                            // Explosion source naming the wearer as both direct and causing
                            // entity.
                            hurt(player, target,
                                    player.damageSources().explosion(player, player),
                                    damage);
                            target.knockback(push,
                                    player.getX() - target.getX(),
                                    player.getZ() - target.getZ());
                        }
                        level.playSound(null, player.getX(), player.getY(),
                                player.getZ(), SoundEvents.GENERIC_EXPLODE,
                            SoundSource.PLAYERS, 1.5f, 1f);
                        // The visual burst scales with the tier, 1 to 1.5.
                        VfxUtil.play(level, VfxEffect.EXPLOSION_BURST,
                                player.getX(), player.getY(), player.getZ(),
                                TierScale.of(tier, 1f, 1.2f, 1.5f));
                    }));

    /**
     * FRAGILE SKIN (drawback): −4 max health.
     */
    public static final MobPower CREEPER_FRAGIL = PowerRegistry
            .register("creeper_fragile_skin", DrawbackPower.of(attr(
                    "creeper_fragile_skin", () -> Attributes.MAX_HEALTH,
                    -4, ADD)));

    /**
     * STATIC CHARGE (passive): 25% chance on a direct hit to discharge —
     * +3 damage to the victim and 4 explosion damage to other mobs within
     * 3 blocks of it, with explosion and spark particles.
     */
    public static final MobPower CREEPER_CARGA_ESTATICA = PowerRegistry
            .register("creeper_static_charge", LambdaPower.create()
                    .attack((player, event, tier) -> {
                        // Four guards: server only, not kit damage (so the splash hits below
                        // cannot trigger it again), a direct hit by the wearer, and a 25% roll.
                        if (player.level().isClientSide
                                || BUSY.contains(player.getUUID())
                                || event.getSource().getDirectEntity() != player
                                || RANDOM.nextFloat() >= 0.25f) return;
                        // The entity taking the hit is the centre of the discharge.
                        LivingEntity primary = event.getEntity();
                        // A flat +3 on top of whatever the hit already deals, unaffected by
                        // multipliers applied later in this handler.
                        event.setAmount(event.getAmount() + 3f);
                        // A cube 3 blocks out in every direction is searched, then the
                        // distanceToSqr ≤ 9 filter keeps only mobs within a 3-block sphere of the
                        // victim.
                        AABB box = primary.getBoundingBox().inflate(3);
                        List<LivingEntity> around = player.level()
                                .getEntitiesOfClass(LivingEntity.class, box,
                                        e -> e != player && e != primary
                                                && e.isAlive()
                                                && !(e instanceof Player)
                                                && e.distanceToSqr(primary) <= 9);
                        for (LivingEntity other : around) {
                            // hurt sets BUSY, so when these 4-damage hits raise the wearer's
                            // attack events, this handler returns at its first guard.
                            hurt(player, other,
                                    player.damageSources().explosion(player, player),
                                    4f);
                            // Pushes each splashed mob away from the victim, not from the wearer.
                            other.knockback(0.5,
                                    primary.getX() - other.getX(),
                                    primary.getZ() - other.getZ());
                        }
                        if (player.level() instanceof ServerLevel sl) {
                            sl.sendParticles(ParticleTypes.EXPLOSION,
                                    primary.getX(), primary.getY() + 1,
                                    primary.getZ(), 2, 0.3, 0.3, 0.3, 0);
                            sl.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                                    primary.getX(), primary.getY() + 1,
                                    primary.getZ(), 12, 0.4, 0.5, 0.4, 0.1);
                        }
                        player.level().playSound(null, primary.getX(),
                                primary.getY(), primary.getZ(),
                                SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS,
                                0.6f, 1.4f);
                    }));

    // ── Toolkit ─────────────────────────────────────────────────────

    private static MobPower attr(String name,
                                 Supplier<Holder<Attribute>> attribute,
                                 double amount, AttributeModifier.Operation op) {
        // nameUUIDFromBytes gives a name-based (MD5) UUID, so the same name yields the same id on
        // every run and each modifier keeps a stable identity.
        UUID id = UUID.nameUUIDFromBytes(
                ("tormevik:magickit:" + name).getBytes(StandardCharsets.UTF_8));
        // The id and a namespaced key built from the same name go to AttributeBonusPower with the
        // attribute supplier, amount and operation.
        return new AttributeBonusPower(id, "tormevik:" + name, attribute, amount, op);
    }

    /**
     * The varargs array becomes the Combo's part list in the order given.
     */
    private static MobPower combo(MobPower... parts) {
        return new Combo(parts);
    }

    /**
     * Forwards each hook to every part in array order; hooks that change the event stack, e.g. two
     * damaged parts of 0.5 and 0.9 turn 10 into 4.5.
     */
    private static final class Combo implements MobPower {
        private final MobPower[] parts;
        Combo(MobPower[] parts) { this.parts = parts; }
        @Override
        public void onTick(Player player, int tier) {
            for (MobPower p : parts) p.onTick(player, tier);
        }
        @Override
        public void onAttack(Player player,
                             LivingIncomingDamageEvent event,
                             int tier) {
            for (MobPower p : parts) p.onAttack(player, event, tier);
        }
        @Override
        public void onDamaged(Player player,
                              LivingIncomingDamageEvent event,
                              int tier) {
            for (MobPower p : parts) p.onDamaged(player, event, tier);
        }
        @Override
        public void onFall(Player player,
                           LivingFallEvent event,
                           int tier) {
            for (MobPower p : parts) p.onFall(player, event, tier);
        }
        @Override
        public void onRemove(Player player, int tier) {
            for (MobPower p : parts) p.onRemove(player, tier);
        }
    }

    /** Deals damage ignoring invulnerability frames, with a re-entrancy guard. */
    private static void hurt(Player player, LivingEntity target,
                             DamageSource source, float amount) {
        // add returns false when the wearer is already in the set, i.e. this is a nested call;
        // only the call that inserted the UUID removes it, so an inner call cannot clear the outer
        // guard.
        boolean added = BUSY.add(player.getUUID());
        try {
            // With invulnerability ticks at zero, repeated kit hits in the same window are not
            // ignored or reduced to the difference from the previous hit.
            target.invulnerableTime = 0;
            // The damage goes through the normal pipeline and fires the incoming-damage events,
            // where the attack handlers see BUSY and skip.
            target.hurt(source, amount);
        } finally {
            // Done in finally so the guard is cleared even if the damage call throws.
            if (added) BUSY.remove(player.getUUID());
        }
    }

    /** The mob the player is aiming at within a cone, or null. */
    private static LivingEntity aimTarget(Player player, double range) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        LivingEntity best = null;
        // Only mobs whose direction has a cosine above this start value qualify, and each better
        // one raises the bar, so the result is the mob closest to the crosshair, not the nearest.
        double bestCos = 0.93; // ~21° cone
        for (LivingEntity e : AreaUtil.nearbyMobs(player, range)) {
            Vec3 to = e.getBoundingBox().getCenter().subtract(eye);
            double dist = to.length();
            // Drops mobs beyond range and those almost on top of the eye (under 0.3), which also
            // keeps the division below away from zero.
            if (dist > range || dist < 0.3) continue;
            // Normalising the offset and taking its dot product with the unit look vector gives
            // the cosine of the angle between them.
            double cos = to.scale(1 / dist).dot(look);
            // Line of sight is tested only for mobs that already beat the current best angle.
            if (cos > bestCos && player.hasLineOfSight(e)) {
                bestCos = cos;
                best = e;
            }
        }
        return best;
    }

    /** Raytrace: first mob in view, otherwise the impact point on a block. */
    private static Vec3 aimPoint(Player player, double range) {
        LivingEntity target = aimTarget(player, range);
        // A mob in the cone wins over terrain; its box centre is used as the point.
        if (target != null) return target.getBoundingBox().getCenter();
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(range));
        // The ray stops at the first block collision shape and passes through fluids; on a miss
        // the hit location is the ray's end, so the point never lies beyond range.
        return player.level()
                .clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE, player))
                .getLocation();
    }

    private static List<LivingEntity> mobsAt(Player player, Vec3 center, double radius) {
        // A zero-size box inflated by the radius is a cube 2·radius wide; the distance filter then
        // trims it to a sphere measured to each entity's position.
        AABB box = new AABB(center, center).inflate(radius);
        return player.level().getEntitiesOfClass(LivingEntity.class, box,
                e -> e != player && e.isAlive() && !(e instanceof Player)
                        && e.distanceToSqr(center) <= radius * radius);
    }

    /** Particle line from origin to destination. */
    private static void trail(ServerLevel level, Vec3 from, Vec3 to,
                              ParticleOptions particle) {
        Vec3 delta = to.subtract(from);
        double len = delta.length();
        // One step per block of length, truncated and clamped to 1..48: a 10.7-block line gives 10
        // steps and 11 particles about 1.07 apart, and a zero-length line still gives 1 step,
        // avoiding division by zero.
        int steps = (int) Math.min(48, Math.max(1, len));
        for (int i = 0; i <= steps; i++) {
            // i runs to steps inclusive, so both the start and the end points get a particle.
            Vec3 p = from.add(delta.scale(i / (double) steps));
            level.sendParticles(particle, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
    }

    /** Minimum distance from a point to a segment — for beam hitboxes. */
    private static double distanceToSegment(Vec3 p, Vec3 a, Vec3 b) {
        Vec3 ab = b.subtract(a);
        double lenSq = ab.lengthSqr();
        // t is the projection of p onto the segment, clamped to [0, 1]; a segment shorter than
        // about 0.001 is treated as the single point a.
        double t = lenSq < 1e-6 ? 0
                : Math.max(0, Math.min(1, p.subtract(a).dot(ab) / lenSq));
        // From a = (0,0,0), b = (10,0,0) and p = (12,1,0), t = 1.2 clamps to 1, so the distance is
        // to b: √(4 + 1) ≈ 2.24.
        return p.distanceTo(a.add(ab.scale(t)));
    }

    /** Spawns an EvokerFangs snapping at a given spot. */
    private static void spawnFang(Player owner, double x, double z,
                                  float yaw, int warmup) {
        Level level = owner.level();
        // Searches for ground in a column around the owner's feet height
        int bx = (int) Math.floor(x);
        int bz = (int) Math.floor(z);
        // Five levels are scanned from top to bottom, from one above the owner's feet to three
        // below.
        int top = (int) Math.floor(owner.getY()) + 1;
        int bottom = (int) Math.floor(owner.getY()) - 3;
        for (int y = top; y >= bottom; y--) {
            BlockPos pos = new BlockPos(bx, y, bz);
            BlockPos below = pos.below();
            // A spot qualifies when the block below has a sturdy upward face and the spot itself
            // has no collision shape.
            if (level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)
                    && level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                // The fang keeps the exact x and z but takes the integer y of the first qualifying
                // level; when no level qualifies the loop ends and no fang is spawned.
                level.addFreshEntity(new EvokerFangs(level, x, y, z, yaw, warmup, owner));
                return;
            }
        }
    }

    /**
     * The powers register in the static initialisers, so the registry holds these ids only after
     * this class is initialised, which calling this method ensures.
     */
    public static void bootstrap() { /* classload para registrar */ }
}
