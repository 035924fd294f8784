/*
 * Registers seven boss-themed player powers with PowerRegistry as static fields, each assembled
 * from a LambdaPower builder whose callbacks receive the player and the power's tier. Three are
 * activated abilities with tier-scaled cooldowns (skull barrage, breath, shriek), three are marked
 * as drawbacks that hook incoming damage, ticks or falls, and one is a passive tick. The breath
 * ability is the only stateful one: activation stores a countdown in the shared BREATH map, the
 * tick callback drains it and deals damage pulses, and the remove callback clears it. Registration
 * happens as a side effect of class initialisation, which the empty bootstrap method exists to
 * trigger.
 */
package com.tormevik.power.kit;

import com.tormevik.network.HighlightEntitiesPacket;
import com.tormevik.network.NetworkHandler;
import com.tormevik.network.VfxEffect;
import com.tormevik.power.LambdaPower;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.util.AreaUtil;
import com.tormevik.power.util.ModifierIds;
import com.tormevik.power.util.TierScale;
import com.tormevik.power.util.VfxUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Wither, Ender Dragon and Warden bosses.
public final class BossKit {
    private BossKit() { }

    // Withercrânios : caveiras de wither contra os mobs na mira; aplicam Wither.
    public static final MobPower WITHER_CRANIOS = PowerRegistry.register("wither_skull_barrage",
            LambdaPower.create().cooldownByTier(t -> TierScale.of(t, 1500, 1200, 900))
                    .activate((player, tier) -> {
                        // All damage, particles and sound are produced on the server, so the
                        // client-side call exits at once.
                        if (player.level().isClientSide) return;
                        ServerLevel level = (ServerLevel) player.level();
                        int skulls = TierScale.of(tier, 3, 4, 5);
                        float damage = TierScale.of(tier, 5f, 5f, 6f);
                        int witherTicks = TierScale.of(tier, 60, 100, 140);
                        // The life-steal fraction is zero at the lowest tier, which disables the
                        // heal at the end of the method.
                        double steal = TierScale.of(tier, 0.0, 0.15, 0.30);

                        Vec3 eye = player.getEyePosition();
                        Vec3 look = player.getLookAngle();
                        // Keeps mobs within 24 blocks whose eyes lie within 60 degrees of the look
                        // direction (dot product above 0.5) and are visible, nearest first; the
                        // squared-length guard skips a mob whose eyes coincide with the player's
                        // before normalising.
                        List<LivingEntity> targets = AreaUtil.nearbyMobs(player, 24).stream()
                                .filter(e -> {
                                    Vec3 to = e.getEyePosition().subtract(eye);
                                    return to.lengthSqr() > 1.0E-4 && to.normalize().dot(look) > 0.5
                                            && player.hasLineOfSight(e);
                                })
                                .sorted(Comparator.comparingDouble(e -> e.distanceToSqr(player)))
                                .collect(Collectors.toList());
                        level.playSound(null, player.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 1f, 1f);
                        float dealt = 0;
                        // Skulls cycle through the sorted targets by index modulo the list size,
                        // so with 4 skulls and 2 targets the hits go to targets 0, 1, 0, 1 and a
                        // lone target takes every skull.
                        for (int i = 0; i < skulls; i++) {
                            LivingEntity target;
                            Vec3 end;
                            // With no target the skull only draws a smoke trail 12 blocks straight
                            // ahead and deals no damage.
                            if (targets.isEmpty()) {
                                target = null;
                                end = eye.add(look.scale(12));
                            } else {
                                target = targets.get(i % targets.size());
                                end = target.getEyePosition();
                            }
                            line(level, ParticleTypes.SMOKE, eye.add(look.scale(0.5)), end);
                            if (target != null && target.isAlive()) {
                                float before = target.getHealth();
                                // Clearing the hurt cooldown lets each skull in the same burst
                                // land, otherwise every hit after the first on one target would be
                                // ignored.
                                target.invulnerableTime = 0;
                                if (target.hurt(player.damageSources().playerAttack(player), damage)) {
                                    // Counts only health actually removed, with health floored at
                                    // zero so overkill is not counted; this total feeds the
                                    // life-steal heal.
                                    dealt += Math.max(0f, before - Math.max(0f, target.getHealth()));
                                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, witherTicks, 0));
                                }
                                level.sendParticles(ParticleTypes.EXPLOSION, end.x, end.y, end.z, 1, 0, 0, 0, 0);
                                level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, end.x, end.y, end.z, 8, 0.3, 0.3, 0.3, 0.02);
                            }
                        }
                        // Heals a fraction of the real damage dealt, for example 20 health removed
                        // at a 0.30 fraction heals 6.
                        if (steal > 0 && dealt > 0) player.heal((float) (dealt * steal));
                        if (dealt > 0) {
                            level.playSound(null, player.blockPosition(), SoundEvents.WITHER_HURT,
                                    SoundSource.PLAYERS, 0.6f, 1.2f);
                        }
                    }));

    // Fragilidade do Wither : +25% de dano de magia, Wither e dragon breath.
    public static final MobPower WITHER_FRAGIL = PowerRegistry.register("wither_withering_frailty",
            LambdaPower.create().drawback()
                    .damaged((player, event, tier) -> {
                        DamageSource src = event.getSource();
                        if (src.is(DamageTypes.MAGIC) || src.is(DamageTypes.INDIRECT_MAGIC)
                                || src.is(DamageTypes.WITHER) || src.is(DamageTypes.DRAGON_BREATH)) {
                            // Scales the incoming amount by 1.25 only for the four listed magic,
                            // wither and breath damage types; other sources pass through
                            // unchanged.
                            event.setAmount(event.getAmount() * 1.25f);
                        }
                    }));

    /**
     * Shared between the breath's activate, tick and remove callbacks, keyed by player UUID; the
     * array holds ticks remaining and the tier captured at activation.
     */
    private static final Map<UUID, int[]> BREATH = new HashMap<>(); // [durationRemaining, tier]

    // Sopro de Dragão : cone canalizado de dano mágico e fogo.
    public static final MobPower ENDER_DRAGON_SOPRO = PowerRegistry.register("ender_dragon_draconic_breath",
            LambdaPower.create().cooldownByTier(t -> TierScale.of(t, 1400, 1150, 900))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        int duration = TierScale.of(tier, 40, 50, 60);
                        // Re-activating replaces any running breath, restarting its countdown
                        // rather than stacking a second one.
                        BREATH.put(player.getUUID(), new int[]{duration, tier});
                        player.level().playSound(null, player.blockPosition(),
                                SoundEvents.ENDER_DRAGON_SHOOT, SoundSource.PLAYERS, 1f, 1f);
                    })
                    .tick((player, tier) -> {
                        if (player.level().isClientSide) return;
                        int[] state = BREATH.get(player.getUUID());
                        if (state == null) return;
                        // The counter falls by one each tick, so a duration of 40 gives pulses at
                        // 35, 30, 25, 20, 15, 10 and 5, seven in all, before the entry is removed
                        // at 0.
                        state[0]--;
                        // A dead player also ends the breath so the map does not keep the entry.
                        if (state[0] <= 0 || !player.isAlive()) {
                            BREATH.remove(player.getUUID());
                            return;
                        }
                        // Damage and particles happen only on every fifth tick of the countdown.
                        if (state[0] % 5 != 0) return;
                        // Uses the stored tier, not the callback's tier, so the pulses keep the
                        // strength the breath started with.
                        int t = state[1];
                        ServerLevel level = (ServerLevel) player.level();
                        double range = TierScale.of(t, 10.0, 12.0, 14.0);
                        float dmg = TierScale.of(t, 1.5f, 1.75f, 2.5f);
                        int fire = TierScale.of(t, 3, 4, 6);

                        Vec3 eye = player.getEyePosition();
                        Vec3 look = player.getLookAngle();
                        // Six particle puffs spaced evenly along the range, with spread growing
                        // with distance to draw a widening cone.
                        for (int i = 1; i <= 6; i++) {
                            double d = range * i / 6.0;
                            Vec3 p = eye.add(look.scale(d));
                            level.sendParticles(ParticleTypes.DRAGON_BREATH, p.x, p.y - 0.2, p.z,
                                    4, d * 0.09, d * 0.09, d * 0.09, 0.01);
                        }
                        for (LivingEntity target : AreaUtil.nearbyMobs(player, range)) {
                            Vec3 to = target.getBoundingBox().getCenter().subtract(eye);
                            double len = to.length();
                            // Discards mobs at the player's centre, where direction is undefined,
                            // and those past the range measured to their bounding-box centre.
                            if (len < 0.01 || len > range) continue;
                            // The threshold 0.85 corresponds to a half-angle of about 32 degrees
                            // around the look direction.
                            if (to.scale(1.0 / len).dot(look) < 0.85) continue; // cone ~30º
                            // Reset so every five-tick pulse registers despite the target's hurt
                            // cooldown.
                            target.invulnerableTime = 0;
                            target.hurt(player.damageSources().indirectMagic(player, player), dmg);
                            target.igniteForSeconds(fire);
                            if (t >= 2) target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
                        }
                    })
                    .remove((player, tier) -> BREATH.remove(player.getUUID())));

    /**
     * A fixed id lets later ticks and the remove callback find and take off the same speed
     * modifier.
     */
    private static final UUID DRAGON_SLOW_ID = UUID.fromString("5b1d0c1e-3a7e-4c55-9a52-d2a1b6f0e5c1");

    // Peso do Dragão : mais lento no chão; dano de queda maior.
    public static final MobPower ENDER_DRAGON_PESADO = PowerRegistry.register("ender_dragon_dragons_weight",
            LambdaPower.create().drawback()
                    .tick((player, tier) -> {
                        // Checks grounding every fifth tick, so the slowdown can lag a landing or
                        // take-off by up to four ticks.
                        if (player.tickCount % 5 != 0) return;
                        AttributeInstance inst = player.getAttribute(Attributes.MOVEMENT_SPEED);
                        if (inst == null) return;
                        boolean grounded = player.onGround() && !player.getAbilities().flying;
                        AttributeModifier existing = inst.getModifier(ModifierIds.of(DRAGON_SLOW_ID));
                        // Adds the modifier only when absent so the same id is never applied
                        // twice; -0.15 with ADD_MULTIPLIED_TOTAL makes the player 15 percent
                        // slower.
                        if (grounded && existing == null) {
                            inst.addTransientModifier(new AttributeModifier(ModifierIds.of(DRAGON_SLOW_ID), -0.15,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                        } else if (!grounded && existing != null) {
                            // Leaving the ground or flying removes the slowdown again.
                            inst.removeModifier(ModifierIds.of(DRAGON_SLOW_ID));
                        }
                    })
                    .fall((player, event, tier) -> event.setDamageMultiplier(event.getDamageMultiplier() * 1.5f))
                    .remove((player, tier) -> {
                        AttributeInstance inst = player.getAttribute(Attributes.MOVEMENT_SPEED);
                        // Clears the modifier when the power is removed so the slowdown does not
                        // outlive it.
                        if (inst != null) inst.removeModifier(ModifierIds.of(DRAGON_SLOW_ID));
                    }));

    // Grito Sônico : AoE de dano + knockback + slowness curta.
    public static final MobPower WARDEN_GRITO = PowerRegistry.register("warden_sonic_shriek",
            LambdaPower.create().cooldownByTier(t -> TierScale.of(t, 1500, 1200, 900))
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        double radius = TierScale.of(tier, 8.0, 10.0, 12.0);
                        float dmg = TierScale.of(tier, 10f, 13f, 18f);
                        double kb = TierScale.of(tier, 1.5, 2.0, 2.5);
                        // Each mob gets knockback, damage and, from tier 2, short Slowness II; the
                        // extra distance check discards any returned mob beyond the true radius.
                        for (LivingEntity target : AreaUtil.nearbyMobs(player, radius)) {
                            if (target.distanceTo(player) > radius) continue;
                            double dx = target.getX() - player.getX();
                            double dz = target.getZ() - player.getZ();
                            // The negated horizontal offsets make the push point away from the
                            // player.
                            target.knockback(kb, -dx, -dz);
                            target.hurt(player.damageSources().playerAttack(player), dmg);
                            if (tier >= 2) target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
                        }
                        VfxUtil.play(player.level(), VfxEffect.SONIC_SHRIEK,
                                player.getX(), player.getY() + 0.2, player.getZ(), 1f);
                    }));

    // Aversão à Luz : lentidão sob luz do sol; dano extra de explosão.
    public static final MobPower WARDEN_LUZ = PowerRegistry.register("warden_light_aversion",
            LambdaPower.create().drawback()
                    .damaged((player, event, tier) -> {
                        // Any damage tagged as explosion is scaled by 1.5 before it is applied.
                        if (event.getSource().is(DamageTypeTags.IS_EXPLOSION)) {
                            event.setAmount(event.getAmount() * 1.5f);
                        }
                    })
                    .tick((player, tier) -> {
                        // Runs once a second on the server only.
                        if (player.tickCount % 20 != 0 || player.level().isClientSide) return;
                        BlockPos pos = player.blockPosition();
                        Level level = player.level();
                        // Sunlight means daytime, no rain and open sky above the player's block
                        // position.
                        if (level.isDay() && !level.isRaining() && level.canSeeSky(pos)) {
                            // A 60-tick Slowness II reapplied every 20 ticks stays continuous
                            // while in sunlight and lingers up to three seconds after; it is
                            // ambient with no particles but a visible icon.
                            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,
                                    60, 1, true, false, true));
                        }
                    }));

    // Sentido Sculk : destaca mobs próximos; imune a blindness/darkness (via tick).
    public static final MobPower WARDEN_SENTIDO_SCULK = PowerRegistry.register("warden_sculk_sense",
            LambdaPower.create().tick((player, tier) -> {
                if (player.level().isClientSide) return;
                // Strips blindness and darkness once a second, so either effect can show for up to
                // 19 ticks before it is removed.
                if (player.tickCount % 20 == 0) {
                    player.removeEffect(MobEffects.BLINDNESS);
                    player.removeEffect(MobEffects.DARKNESS);
                }
                // Every two seconds the ids of mobs within 24 blocks go only to this player's
                // client; nothing is sent when none are near.
                if (player.tickCount % 40 == 0 && player instanceof ServerPlayer serverPlayer) {
                    List<Integer> ids = AreaUtil.nearbyMobs(player, 24).stream()
                            .map(Entity::getId).collect(Collectors.toList());
                    if (!ids.isEmpty()) {
                        NetworkHandler.sendToPlayer(serverPlayer, new HighlightEntitiesPacket(ids));
                    }
                }
            }));

    /**
     * Draws a dotted particle trail, about 1.5 points per block with at least 2 steps, so a
     * 12-block line takes 18 steps and 19 particles, both endpoints included.
     */
    private static void line(ServerLevel level, net.minecraft.core.particles.ParticleOptions particle,
            Vec3 from, Vec3 to) {
        Vec3 d = to.subtract(from);
        int steps = Math.max(2, (int) (d.length() * 1.5));
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.add(d.scale((double) i / steps));
            level.sendParticles(particle, p.x, p.y, p.z, 1, 0.05, 0.05, 0.05, 0.0);
        }
    }

    public static void bootstrap() {
        // Forces class loading so the static powers get registered.
    }
}
