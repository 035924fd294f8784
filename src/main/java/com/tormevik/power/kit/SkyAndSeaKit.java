/*
 * Defines and registers the sea-and-sky kit's powers as static fields, so every
 * PowerRegistry.register call runs when the class is initialised, which calling bootstrap forces.
 * Most abilities are LambdaPower builders with a tier-scaled cooldown and an activate handler that
 * returns early on the client. Those handlers share the private helpers below for target
 * gathering, magic damage, knockback, sound and particles. Drawbacks wrap either a
 * PeriodicEffectPower, which applies an effect while a condition holds, or a max-health
 * AttributeBonusPower in DrawbackPower. The phantom dive spreads one ability across activate,
 * tick, fall and remove handlers, which coordinate through three static per-player maps.
 */
package com.tormevik.power.kit;

import com.tormevik.power.LambdaPower;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.generic.PeriodicEffectPower;
import com.tormevik.power.util.AreaUtil;
import com.tormevik.power.util.TierScale;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Kit Céus e Mares: Lula, Golfinho, Afogado, Guardião, Guardião Ancião, Morcego,
 * Papagaio, Abelha, Allay e Fantasma.
 */
public final class SkyAndSeaKit {

    /**
     * The class only holds static registrations, so it is never instantiated.
     */
    private SkyAndSeaKit() {}

    // ---------- helpers ----------
    private static List<LivingEntity> targets(Player p, double radius) {
        // Builds a fresh mutable list, so callers such as the bee swarm can sort the result
        // without touching AreaUtil's collection.
        List<LivingEntity> out = new ArrayList<>();
        for (LivingEntity e : AreaUtil.nearbyMobs(p, radius)) {
            // Tamed animals owned by the caster are left out, so area powers never hit the
            // player's own pets; other players' pets are still included.
            if (e instanceof TamableAnimal t && t.isOwnedBy(p)) continue;
            out.add(e);
        }
        return out;
    }

    private static void magic(Player p, LivingEntity e, float dmg) {
        // The caster is passed as both the direct and the causing entity, so the hit counts as
        // indirect magic from the player.
        e.hurt(p.damageSources().indirectMagic(p, p), dmg);
    }

    private static void sound(Player p, SoundEvent s, float pitch) {
        // A null player argument means no listener is excluded, so the caster hears the sound as
        // well; it plays at full volume with only the pitch varying.
        p.level().playSound(null, p.getX(), p.getY(), p.getZ(), s, SoundSource.PLAYERS, 1.0F, pitch);
    }

    private static void burst(Player p, ParticleOptions type, int count, double spread) {
        // Particles can only be sent from a ServerLevel, so on the client this does nothing.
        if (p.level() instanceof ServerLevel sl) {
            // Particles spawn one block above the feet and spread by the given amount horizontally
            // but a fixed 0.5 vertically, at speed 0.05.
            sl.sendParticles(type, p.getX(), p.getY() + 1.0, p.getZ(), count, spread, 0.5, spread, 0.05);
        }
    }

    private static void push(Player p, LivingEntity e, double strength) {
        // The direction is given as caster minus target, which is how vanilla knockback expects
        // it, so the target is pushed away from the player.
        e.knockback(strength, p.getX() - e.getX(), p.getZ() - e.getZ());
    }

    private static void dropTarget(Player p, LivingEntity e) {
        // Clears the target only when the mob is aiming at this caster, so a mob fighting someone
        // else keeps its target.
        if (e instanceof Mob m && m.getTarget() == p) m.setTarget(null);
    }

    private static boolean sunExposed(Player p) {
        Level l = p.level();
        // All three must hold: daytime, open sky at the player's block, and neither in water nor
        // in rain. For example, standing in rain at noon does not count as exposed.
        return l.isDay() && l.canSeeSky(p.blockPosition()) && !p.isInWaterOrRain();
    }

    private static void dry(Player p, LivingEntity e, int amp) { }

    // =====================================================================
    // LULA
    // =====================================================================

    // ACTIVE 1 — Nuvem de Tinta
    public static final MobPower SQUID_NUVEM_TINTA = PowerRegistry.register("squid_ink_cloud",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 440, 380))
                    .activate((player, tier) -> {
                        // Effects and movement are decided on the server only; the client copy of
                        // the handler exits here.
                        if (player.level().isClientSide) return;
                        // Radius in blocks and blindness duration in ticks are picked by tier; for
                        // example, 100 ticks is 5 seconds at 20 ticks per second.
                        double r = TierScale.of(tier, 5.0, 6.0, 8.0);
                        int dur = TierScale.of(tier, 100, 140, 200);
                        for (LivingEntity e : targets(player, r)) {
                            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, dur, 0));
                            // Blinding alone does not end pursuit, so each mob chasing the caster
                            // also has its target cleared.
                            dropTarget(player, e);
                        }
                        // impulso na direção do olhar
                        double k = TierScale.of(tier, 0.9, 1.1, 1.4);
                        Vec3 look = player.getLookAngle();
                        // Vertical speed is damped to 60% and lifted by 0.1. Looking level with k
                        // = 1.1 gives (look.x·1.1, 0.1, look.z·1.1), so the player rises slightly
                        // instead of skimming the ground.
                        player.setDeltaMovement(look.x * k, look.y * k * 0.6 + 0.1, look.z * k);
                        // Marks the velocity change so the server sends it to the client; without
                        // it the player-controlled client would not see the impulse.
                        player.hurtMarked = true;
                        burst(player, ParticleTypes.SQUID_INK, 40, 1.0);
                        sound(player, SoundEvents.SQUID_SQUIRT, 1.0F);
                    }));

    // DRAWBACK — Ressecamento
    public static final MobPower SQUID_RESSECAMENTO = PowerRegistry.register("squid_dry_skin",
            com.tormevik.power.DrawbackPower.of(
                    new PeriodicEffectPower(20, MobEffects.MOVEMENT_SLOWDOWN, 1,
                            (p, t) -> !p.isInWaterOrRain())));

    // =====================================================================
    // GOLFINHO
    // =====================================================================

    // ACTIVE 1 — Salto Veloz
    public static final MobPower DOLPHIN_SALTO_VELOZ = PowerRegistry.register("dolphin_leap",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 400, 340, 280))
                    .activate((player, tier) -> {
                        // Server-only, like the other actives.
                        if (player.level().isClientSide) return;
                        // Separate values for horizontal speed and upward speed, so the leap arc
                        // does not depend on pitch.
                        double h = TierScale.of(tier, 1.0, 1.25, 1.6);
                        double y = TierScale.of(tier, 0.6, 0.7, 0.85);
                        Vec3 look = player.getLookAngle();
                        // Pitch is dropped and only the horizontal heading of the look vector is
                        // kept.
                        Vec3 flat = new Vec3(look.x, 0, look.z);
                        // Looking almost straight up or down leaves almost no horizontal
                        // component, so a fixed +Z heading is used to keep the leap moving
                        // forward.
                        if (flat.lengthSqr() < 1.0E-4) {
                            flat = new Vec3(0, 0, 1);
                        }
                        // After normalising, the horizontal speed is exactly h; for example, flat
                        // (0.6, 0, 0.8) with h = 1.25 gives velocity (0.75, y, 1.0).
                        flat = flat.normalize();
                        player.setDeltaMovement(flat.x * h, y, flat.z * h);
                        player.hurtMarked = true;
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED,
                                TierScale.of(tier, 100, 140, 200), tier >= 2 ? 1 : 0));
                        // A short slow fall of 60 ticks softens the landing after the upward
                        // launch.
                        player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 60, 0));
                        burst(player, ParticleTypes.SPLASH, 30, 0.6);
                        sound(player, SoundEvents.DOLPHIN_JUMP, 1.0F);
                    }));

    // DRAWBACK — Pele Seca
    public static final MobPower DOLPHIN_PELE_SECA = PowerRegistry.register("dolphin_parched_skin",
            com.tormevik.power.DrawbackPower.of(
                    new PeriodicEffectPower(20, MobEffects.MOVEMENT_SLOWDOWN, 1,
                            (p, t) -> !p.isInWaterOrRain())));

    // PASSIVE 1 — Graça Marinha
    public static final MobPower DOLPHIN_GRACA_MARINHA = PowerRegistry.register("dolphin_sea_grace",
            new PeriodicEffectPower(20, MobEffects.DOLPHINS_GRACE, 0,
                    (p, t) -> p.isInWater()));

    // =====================================================================
    // AFOGADO
    // =====================================================================

    // ACTIVE 1 — Ressaca Surge
    public static final MobPower DROWNED_RESSACA = PowerRegistry.register("drowned_undertow_surge",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
                    .activate((player, tier) -> {
                        // Server-only area strike.
                        if (player.level().isClientSide) return;
                        double r = TierScale.of(tier, 5.0, 6.0, 8.0);
                        float dmg = TierScale.of(tier, 3.0F, 4.0F, 6.0F);
                        double kb = TierScale.of(tier, 0.8, 1.0, 1.4);
                        int slow = TierScale.of(tier, 60, 80, 120);
                        // Each target takes damage, is pushed away and gets Slowness II, in that
                        // order.
                        for (LivingEntity e : targets(player, r)) {
                            magic(player, e, dmg);
                            push(player, e, kb);
                            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, slow, 1));
                        }
                        // Particle spread grows with the radius; for r = 8, splash spreads 3.2
                        // blocks and bubbles 2.4.
                        burst(player, ParticleTypes.SPLASH, 80, r * 0.4);
                        burst(player, ParticleTypes.BUBBLE, 40, r * 0.3);
                        sound(player, SoundEvents.PLAYER_SPLASH_HIGH_SPEED, 0.8F);
                    }));

    // DRAWBACK — Sol Fraco
    public static final MobPower DROWNED_SOL_FRACO = PowerRegistry.register("drowned_sun_sickness",
            com.tormevik.power.DrawbackPower.of(
                    new PeriodicEffectPower(20, MobEffects.HUNGER, 0,
                            (p, t) -> sunExposed(p))));

    // PASSIVE 1 — Golpe Afogador
    public static final MobPower DROWNED_GOLPE_AFOGADOR = PowerRegistry.register("drowned_drowning_blows",
            LambdaPower.create().attack((player, event, tier) -> {
                // Outgoing attack damage rises by 30% while in water or rain, on the server only;
                // for example, a 5-damage hit becomes 6.5.
                if (player.isInWaterOrRain() && !player.level().isClientSide)
                    event.setAmount(event.getAmount() * 1.3f);
            }));

    // =====================================================================
    // GUARDIÃO
    // =====================================================================

    // ACTIVE 1 — Raio Ocular (raio até 16 blocos; tier >=2 aplica Lentidão)
    public static final MobPower GUARDIAN_RAIO_OCULAR = PowerRegistry.register("guardian_eye_beam",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
                    .activate((player, tier) -> {
                        // Server-only; the beam starts at eye height along the look direction.
                        if (player.level().isClientSide) return;
                        Vec3 eye = player.getEyePosition();
                        Vec3 look = player.getLookAngle();
                        // alvo = inimigo mais próximo na mira (cone de .94) e com linha de visão
                        LivingEntity best = null;
                        double bestDist = Double.MAX_VALUE;
                        // Candidates are limited to 16 blocks, then filtered by aim, sight and
                        // distance.
                        for (LivingEntity e : targets(player, 16.0)) {
                            // Aims at the target's mid-height rather than its feet, so tall mobs
                            // line up with the crosshair.
                            Vec3 to = e.position().add(0, e.getBbHeight() * 0.5, 0).subtract(eye);
                            double d = to.length();
                            // Near-zero vectors are skipped before normalising, which also keeps
                            // bestDist at 0.1 or more, so steps below is never zero.
                            if (d < 0.1) continue;
                            // A dot product of at least 0.94 keeps targets within roughly 20
                            // degrees of the look direction.
                            if (to.normalize().dot(look) < 0.94) continue;
                            if (!player.hasLineOfSight(e)) continue;
                            // Keeps the nearest target that passed every check.
                            if (d < bestDist) { bestDist = d; best = e; }
                        }
                        // If no target qualifies, only a low-pitched sound plays and no damage is
                        // dealt.
                        if (best == null) {
                            sound(player, SoundEvents.GUARDIAN_ATTACK, 0.6F);
                            return;
                        }
                        magic(player, best, TierScale.of(tier, 6.0F, 8.0F, 11.0F));
                        // Tier 2 and above add Slowness II for 60 ticks to the hit target.
                        if (tier >= 2) {
                            best.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
                        }
                        // partículas ao longo do raio
                        if (player.level() instanceof ServerLevel sl) {
                            Vec3 end = best.position().add(0, best.getBbHeight() * 0.5, 0);
                            // Two particle points per block of distance; for example, 7.3 blocks
                            // gives ceil(14.6) = 15 steps and 16 points from eye to target.
                            int steps = (int) Math.ceil(bestDist * 2);
                            for (int i = 0; i <= steps; i++) {
                                // The fraction i/steps runs from 0 to 1 inclusive, so both the eye
                                // and the target point get a spark.
                                Vec3 pt = eye.lerp(end, (double) i / steps);
                                sl.sendParticles(ParticleTypes.ELECTRIC_SPARK, pt.x, pt.y, pt.z, 1, 0, 0, 0, 0);
                                // A bubble is added at every third point on top of the sparks.
                                if (i % 3 == 0) {
                                    sl.sendParticles(ParticleTypes.BUBBLE, pt.x, pt.y, pt.z, 1, 0.05, 0.05, 0.05, 0);
                                }
                            }
                        }
                        sound(player, SoundEvents.GUARDIAN_ATTACK, 1.2F);
                    }));

    // DRAWBACK — Fadiga de Praia
    public static final MobPower GUARDIAN_PELE_SECA = PowerRegistry.register("guardian_beached_fatigue",
            com.tormevik.power.DrawbackPower.of(
                    new PeriodicEffectPower(20, MobEffects.DIG_SLOWDOWN, 0,
                            (p, t) -> !p.isInWaterOrRain())));

    // =====================================================================
    // GUARDIÃO ANCIÃO
    // =====================================================================

    // ACTIVE 1 — Pulso Maldito
    public static final MobPower ELDER_GUARDIAN_PULSO_MALDITO = PowerRegistry.register("elder_guardian_cursed_pulse",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 600, 500, 400))
                    .activate((player, tier) -> {
                        // Server-only curse pulse over a tier-scaled radius.
                        if (player.level().isClientSide) return;
                        double r = TierScale.of(tier, 6.0, 8.0, 10.0);
                        float dmg = TierScale.of(tier, 4.0F, 6.0F, 8.0F);
                        int dur = TierScale.of(tier, 120, 160, 240);
                        for (LivingEntity e : targets(player, r)) {
                            magic(player, e, dmg);
                            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, dur, tier >= 2 ? 2 : 1));
                            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, dur, 0));
                            // Cursed mobs also drop the caster as their target.
                            dropTarget(player, e);
                        }
                        // A single ELDER_GUARDIAN particle with no spread sends the curse
                        // appearance to players who can see it.
                        burst(player, ParticleTypes.ELDER_GUARDIAN, 1, 0);
                        burst(player, ParticleTypes.SPLASH, 60, r * 0.3);
                        sound(player, SoundEvents.ELDER_GUARDIAN_CURSE, 1.0F);
                    }));

    // DRAWBACK — Peso das Eras
    private static final java.util.UUID ELDER_HP_UUID =
            java.util.UUID.fromString("5c1e8f3a-7a51-4d0e-9d10-6b2f8a4c3e01");
    /**
     * A permanent drawback that lowers max health by 4 points, two hearts, as a flat additive
     * modifier. The fixed UUID and id string belong to this modifier alone; the parrot and allay
     * drawbacks use their own.
     */
    public static final MobPower ELDER_GUARDIAN_PESO_ERAS = PowerRegistry.register("elder_guardian_weight_of_ages",
            com.tormevik.power.DrawbackPower.of(
                    new com.tormevik.power.generic.AttributeBonusPower(ELDER_HP_UUID,
                            "tormevik:elder_guardian_peso_eras", () -> Attributes.MAX_HEALTH, -4.0,
                            AttributeModifier.Operation.ADD_VALUE)));

    // PASSIVE 1 — Pele Ancestral
    public static final MobPower ELDER_GUARDIAN_PELE_ANCIA = PowerRegistry.register("elder_guardian_ancient_hide",
            new PeriodicEffectPower(20, MobEffects.DAMAGE_RESISTANCE, 0,
                    (p, t) -> p.isInWater()));

    // =====================================================================
    // MORCEGO
    // =====================================================================

    // ACTIVE 1 — Grito Sônico (sonar: destaca inimigos; tier >=2 adiciona Fraqueza)
    public static final MobPower BAT_GRITO_SONICO = PowerRegistry.register("bat_sonic_screech",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
                    .activate((player, tier) -> {
                        // Server-only sonar over a tier-scaled radius.
                        if (player.level().isClientSide) return;
                        double r = TierScale.of(tier, 8.0, 10.0, 13.0);
                        float dmg = TierScale.of(tier, 2.0F, 3.0F, 4.0F);
                        int dur = TierScale.of(tier, 100, 140, 200);
                        // Collects the entity ids of everything hit, so the client can be told
                        // which entities to highlight.
                        List<Integer> glowIds = new ArrayList<>();
                        for (LivingEntity e : targets(player, r)) {
                            magic(player, e, dmg);
                            // Slowness amplifier 2 (Slowness III) applies at every tier; only the
                            // Weakness below depends on tier.
                            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, dur, 2));
                            glowIds.add(e.getId());
                            if (tier >= 2) {
                                e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, dur, 0));
                            }
                        }
                        // sonar visual: destaca os alvos no cliente
                        if (!glowIds.isEmpty() && player instanceof ServerPlayer sp) {
                            com.tormevik.network.NetworkHandler.sendToPlayer(sp,
                                    new com.tormevik.network.HighlightEntitiesPacket(glowIds, 200));
                        }
                        // A single SONIC_BOOM particle with no spread marks the scream.
                        burst(player, ParticleTypes.SONIC_BOOM, 1, 0);
                        burst(player, ParticleTypes.NOTE, 20, r * 0.2);
                        sound(player, SoundEvents.BAT_TAKEOFF, 0.6F);
                    }));

    // DRAWBACK — Ofuscamento (Fraqueza sob luz forte)
    public static final MobPower BAT_OFUSCAMENTO = PowerRegistry.register("bat_light_dazzle",
            com.tormevik.power.DrawbackPower.of(
                    new PeriodicEffectPower(20, MobEffects.WEAKNESS, 0,
                            (p, t) -> p.level().getMaxLocalRawBrightness(p.blockPosition()) >= 14)));

    // =====================================================================
    // PAPAGAIO
    // =====================================================================

    // ACTIVE 1 — Grito Imitador
    public static final MobPower PARROT_GRITO_IMITADOR = PowerRegistry.register("parrot_mimic_scream",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
                    .activate((player, tier) -> {
                        // Server-only scream over a tier-scaled radius.
                        if (player.level().isClientSide) return;
                        double r = TierScale.of(tier, 8.0, 10.0, 13.0);
                        double kb = TierScale.of(tier, 0.9, 1.2, 1.6);
                        int dur = TierScale.of(tier, 100, 140, 200);
                        for (LivingEntity e : targets(player, r)) {
                            push(player, e, kb);
                            // Weakness amplifier 1 (Weakness II) applies at every tier; tier 2 and
                            // above also add Slowness II.
                            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, dur, 1));
                            if (tier >= 2) {
                                e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, dur, 1));
                            }
                            // Pushed mobs also stop targeting the caster.
                            dropTarget(player, e);
                        }
                        burst(player, ParticleTypes.NOTE, 40, r * 0.25);
                        sound(player, SoundEvents.PARROT_IMITATE_CREEPER, 1.0F);
                    }));

    // DRAWBACK — Ossos Leves
    private static final java.util.UUID PARROT_HP_UUID =
            java.util.UUID.fromString("5c1e8f3a-7a51-4d0e-9d10-6b2f8a4c3e02");
    /**
     * Permanent drawback of -4 max health, two hearts, added as a flat value with its own fixed
     * UUID.
     */
    public static final MobPower PARROT_OSSOS_LEVES = PowerRegistry.register("parrot_hollow_bones",
            com.tormevik.power.DrawbackPower.of(
                    new com.tormevik.power.generic.AttributeBonusPower(PARROT_HP_UUID,
                            "tormevik:parrot_ossos_leves", () -> Attributes.MAX_HEALTH, -4.0,
                            AttributeModifier.Operation.ADD_VALUE)));

    // =====================================================================
    // ABELHA
    // =====================================================================

    // ACTIVE 1 — Enxame de Ferrões
    public static final MobPower BEE_ENXAME_FERROES = PowerRegistry.register("bee_stinger_swarm",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
                    .activate((player, tier) -> {
                        // Server-only; up to count targets are stung, nearest first.
                        if (player.level().isClientSide) return;
                        double r = TierScale.of(tier, 10.0, 12.0, 14.0);
                        int count = TierScale.of(tier, 3, 4, 6);
                        float dmg = TierScale.of(tier, 2.0F, 3.0F, 4.0F);
                        int dur = TierScale.of(tier, 100, 140, 200);
                        List<LivingEntity> list = targets(player, r);
                        // Sorting by squared distance orders by true distance without square
                        // roots; the list is a private copy from targets.
                        list.sort((a, b) -> Double.compare(a.distanceToSqr(player), b.distanceToSqr(player)));
                        // Caps hits at the available targets; for example, count 4 with 6 targets
                        // stings the nearest 4, and with 2 targets stings just those 2.
                        int n = Math.min(count, list.size());
                        for (int i = 0; i < n; i++) {
                            LivingEntity e = list.get(i);
                            magic(player, e, dmg);
                            // Poison amplifier 1 (Poison II) at tier 2 and above, otherwise Poison
                            // I.
                            e.addEffect(new MobEffectInstance(MobEffects.POISON, dur, tier >= 2 ? 1 : 0));
                            if (player.level() instanceof ServerLevel sl) {
                                // A crit burst at each stung target's mid-height shows which mobs
                                // were hit.
                                sl.sendParticles(ParticleTypes.CRIT, e.getX(), e.getY() + e.getBbHeight() * 0.5,
                                        e.getZ(), 12, 0.3, 0.3, 0.3, 0.2);
                            }
                        }
                        burst(player, ParticleTypes.WAX_ON, 20, 1.0);
                        sound(player, SoundEvents.BEE_STING, 1.0F);
                    }));

    // DRAWBACK — Chuva Lenta
    public static final MobPower BEE_CHUVA_LENTA = PowerRegistry.register("bee_rain_sluggish",
            com.tormevik.power.DrawbackPower.of(
                    new PeriodicEffectPower(20, MobEffects.MOVEMENT_SLOWDOWN, 1,
                            (p, t) -> p.isInWaterOrRain())));

    // PASSIVE 1 — Polinização
    public static final MobPower BEE_POLINIZACAO = PowerRegistry.register("bee_pollination",
            LambdaPower.create().tick((player, tier) -> {
                // Runs on the server once every 100 of the player's ticks, that is every 5
                // seconds.
                Level level = player.level();
                if (level.isClientSide || player.tickCount % 100 != 0) return;
                // The horizontal radius is 4 below the top tier and 6 at it.
                int r = TierScale.of(tier, 4, 4, 6);
                BlockPos c = player.blockPosition();
                // Makes at most 8 random probes per pulse; with r = 4 each probe picks from a 9×9
                // square and three layers, from one block below the player's block to one above.
                for (int i = 0; i < 8; i++) {
                    BlockPos pos = c.offset(level.random.nextInt(2 * r + 1) - r, level.random.nextInt(3) - 1,
                            level.random.nextInt(2 * r + 1) - r);
                    BlockState st = level.getBlockState(pos);
                    // Only crops, stems and sweet berry bushes are treated; any other block is
                    // skipped and the next probe is tried.
                    if (st.getBlock() instanceof CropBlock || st.getBlock() instanceof StemBlock
                            || st.getBlock() instanceof SweetBerryBushBlock) {
                        // A new bone meal stack is used, so nothing is taken from the player's
                        // inventory; growCrop reports whether the block could take bone meal.
                        if (BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), level, pos)) {
                            if (level instanceof ServerLevel sl) {
                                sl.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.5,
                                        pos.getZ() + 0.5, 6, 0.3, 0.3, 0.3, 0);
                            }
                            // Returns after the first successful growth, so at most one plant is
                            // boosted per pulse.
                            return;
                        }
                    }
                }
            }));

    // =====================================================================
    // ALLAY
    // =====================================================================

    // ACTIVE 1 — Pulso de Cura
    public static final MobPower ALLAY_PULSO_CURA = PowerRegistry.register("allay_healing_pulse",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 600, 500, 400))
                    .activate((player, tier) -> {
                        // Server-only self-heal; no other entity is affected.
                        if (player.level().isClientSide) return;
                        // Instant heal of 4, 6 or 8 health by tier, followed by Regeneration II
                        // over a tier-scaled duration.
                        player.heal(TierScale.of(tier, 4.0F, 6.0F, 8.0F));
                        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION,
                                TierScale.of(tier, 100, 140, 200), 1));
                        // Tier 2 and above also gain Absorption II for 200 ticks.
                        if (tier >= 2) {
                            player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 1));
                        }
                        burst(player, ParticleTypes.HEART, 12, 0.6);
                        sound(player, SoundEvents.ALLAY_ITEM_GIVEN, 1.0F);
                    }));

    // DRAWBACK — Espírito Frágil
    private static final java.util.UUID ALLAY_HP_UUID =
            java.util.UUID.fromString("5c1e8f3a-7a51-4d0e-9d10-6b2f8a4c3e03");
    /**
     * Permanent drawback of -6 max health, three hearts, as a flat modifier with its own fixed
     * UUID.
     */
    public static final MobPower ALLAY_FRAGIL = PowerRegistry.register("allay_fragile_spirit",
            com.tormevik.power.DrawbackPower.of(
                    new com.tormevik.power.generic.AttributeBonusPower(ALLAY_HP_UUID,
                            "tormevik:allay_fragil", () -> Attributes.MAX_HEALTH, -6.0,
                            AttributeModifier.Operation.ADD_VALUE)));

    // =====================================================================
    // FANTASMA (Phantom)
    // =====================================================================

    // ACTIVE 1 — Mergulho
    private static final java.util.Map<java.util.UUID, Long> DIVE_END =
            new java.util.HashMap<java.util.UUID, Long>();
    /**
     * Per-player game time up to which landing takes no fall damage; it outlives the dive window
     * and is cleared on the first fall or on removal.
     */
    private static final java.util.Map<java.util.UUID, Long> DIVE_SAFE_UNTIL =
            new java.util.HashMap<java.util.UUID, Long>();
    /**
     * Per-player game time when the dive began, used to ignore ground contact in the first ticks
     * after launch.
     */
    private static final java.util.Map<java.util.UUID, Long> DIVE_START =
            new java.util.HashMap<java.util.UUID, Long>();

    /**
     * Activate launches a downward dive and records its times; tick waits for a nearby target, a
     * landing or the 40-tick deadline, then deals area damage; fall cancels one fall's damage
     * inside the safe window; remove drops all three entries for the player.
     */
    public static final MobPower PHANTOM_MERGULHO = PowerRegistry.register("phantom_dive_bomb",
            LambdaPower.create()
                    .cooldownByTier(t -> TierScale.of(t, 500, 420, 340))
                    .activate((player, tier) -> {
                        // Dive state is written only on the server, and the maps are keyed by
                        // player UUID.
                        if (player.level().isClientSide) return;
                        double k = TierScale.of(tier, 1.3, 1.5, 1.8);
                        Vec3 look = player.getLookAngle();
                        // The vertical part is capped at -0.25 so the dive always heads down; for
                        // example, look.y = 0.2 becomes -0.25 before normalising.
                        Vec3 dir = new Vec3(look.x, Math.min(look.y, -0.25), look.z).normalize();
                        // After normalising, the launch speed equals k: 1.3, 1.5 or 1.8 by tier.
                        player.setDeltaMovement(dir.scale(k));
                        player.hurtMarked = true;
                        long now = player.level().getGameTime();
                        DIVE_START.put(player.getUUID(), now);
                        // The dive searches for a target for 40 ticks, 2 seconds, before exploding
                        // anyway.
                        DIVE_END.put(player.getUUID(), now + 40L);  // ~2.0s para procurar alvo
                        // The fall-damage grace lasts 100 ticks, longer than the search window, so
                        // a landing just after the blast is still covered.
                        DIVE_SAFE_UNTIL.put(player.getUUID(), now + 100L);
                        sound(player, SoundEvents.PHANTOM_SWOOP, 1.0F);
                    })
                    .tick((player, tier) -> {
                        // Runs every tick, but does nothing unless the player has an active dive.
                        Level level = player.level();
                        if (level.isClientSide) return;
                        java.util.UUID id = player.getUUID();
                        Long end = DIVE_END.get(id);
                        // No deadline entry means no dive is running; this entry is removed once
                        // the blast fires.
                        if (end == null) return;
                        long now = level.getGameTime();
                        // A missing start time falls back to now, which keeps landed false on that
                        // tick.
                        long start = DIVE_START.getOrDefault(id, now);
                        if (level instanceof ServerLevel sl) {
                            sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY() + 1.0,
                                    player.getZ(), 3, 0.2, 0.2, 0.2, 0.01);
                        }
                        // Ground contact only counts after more than 3 ticks, so a dive launched
                        // from the ground does not explode on its first tick.
                        boolean landed = (now - start > 3L) && player.onGround();
                        boolean hit = false;
                        // The loop only checks whether any target lies within 2.5 blocks; the
                        // blast below then reaches further, to 3.5 blocks.
                        for (LivingEntity e : targets(player, 2.5)) { // alcance por tique de procura
                            hit = true;
                            break;
                        }
                        // The blast fires on the first of a nearby target, a landing, or the
                        // deadline.
                        if (hit || landed || now >= end) {
                            // explosão
                            float dmg = TierScale.of(tier, 6.0F, 8.0F, 11.0F);
                            for (LivingEntity e : targets(player, 3.5)) {
                                // Unlike the other actives, this uses player-attack damage rather
                                // than magic.
                                e.hurt(player.damageSources().playerAttack(player), dmg);
                                push(player, e, 0.8);
                                // Tier 2 and above add Slowness II for 60 ticks to each target in
                                // the blast.
                                if (tier >= 2) {
                                    e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
                                }
                            }
                            burst(player, ParticleTypes.CRIT, 30, 1.2);
                            sound(player, SoundEvents.PHANTOM_BITE, 1.0F);
                            // Only the end and start entries are cleared; the safe-until entry
                            // stays, so the next landing can still be spared.
                            DIVE_END.remove(id);
                            DIVE_START.remove(id);
                        }
                    })
                    .fall((player, event, tier) -> {
                        // Fall handling reads only the safe-until entry, so it works even after
                        // the blast has ended the dive.
                        java.util.UUID id = player.getUUID();
                        Long safe = DIVE_SAFE_UNTIL.get(id);
                        if (safe != null && player.level().getGameTime() <= safe) {
                            // A zero multiplier removes this fall's damage entirely; removing the
                            // entry right after limits the grace to one fall.
                            event.setDamageMultiplier(0f);
                            DIVE_SAFE_UNTIL.remove(id);
                        }
                    })
                    .remove((player, tier) -> {
                        // Clears every dive entry for the player, so no stale timing carries over
                        // if the power is taken away mid-dive.
                        DIVE_END.remove(player.getUUID());
                        DIVE_START.remove(player.getUUID());
                        DIVE_SAFE_UNTIL.remove(player.getUUID());
                    }));

    // DRAWBACK — Queimadura Solar
    public static final MobPower PHANTOM_QUEIMADURA_SOLAR = PowerRegistry.register("phantom_sunburn",
            LambdaPower.create()
                    .drawback()
                    .tick((player, tier) -> {
                        // Checked on the server once every 20 of the player's ticks, that is once
                        // per second.
                        if (player.level().isClientSide || player.tickCount % 20 != 0) return;
                        // Sets 3 seconds of fire at each check, so the player keeps burning for as
                        // long as they stay in the sun.
                        if (sunExposed(player)) player.igniteForSeconds(3.0F);
                    }));

    // PASSIVE 1 — Visão Noturna
    public static final MobPower PHANTOM_VISAO_NOTURNA = PowerRegistry.register("phantom_night_sight",
            new PeriodicEffectPower(40, MobEffects.NIGHT_VISION, 0,
                    (p, t) -> p.level().getMaxLocalRawBrightness(p.blockPosition()) < 7));

    /**
     * Calling this empty static method forces the class to initialise, which runs every register
     * call in the static field initialisers above.
     */
    public static void bootstrap() {
        // registro explícito via <clinit>
    }
}
