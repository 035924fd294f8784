/*
 * Defines animal-themed powers, each built and registered once as a static field when this class
 * is initialized. Most powers use the LambdaPower builder: a tier-scaled cooldown plus hooks such
 * as activate, tick, attack, damaged, fall and remove, with drawbacks flagged by drawback(). A few
 * wrap the generic attribute or periodic-effect powers in DrawbackPower instead. Every activate
 * handler returns at once on the client, so world changes, sounds and particles happen only on the
 * server. The two fox powers keep per-player game-time deadlines in static maps that their own
 * hooks read, update and clear.
 */
package com.tormevik.power.kit;

import com.tormevik.power.DrawbackPower;
import com.tormevik.power.LambdaPower;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.PeriodicEffectPower;
import com.tormevik.power.util.AreaUtil;
import com.tormevik.power.util.TierScale;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static registrations and helpers; registration runs when the class loads, which
 * bootstrap() triggers.
 */
public final class WildlifeKit {

    // Fim da janela do bote da Raposa e prontidão da escapada, por jogador (em game time).
    private static final Map<UUID, Long> FOX_POUNCE_UNTIL = new HashMap<>();
    /**
     * An entry is removed when a pounce bonus is used or when a power's remove hook runs, so a
     * player who keeps the power keeps their last deadline.
     */
    private static final Map<UUID, Long> FOX_ESCAPE_READY = new HashMap<>();


    /**
     * Passing a null player to playSound sends the sound to everyone nearby, the caster included,
     * at full volume from the caster's position.
     */
    private static void sound(Level level, Player p, SoundEvent s, float pitch) {
        level.playSound(null, p.getX(), p.getY(), p.getZ(), s, SoundSource.PLAYERS, 1f, pitch);
    }

    /**
     * Does nothing on a client level; the vertical spread is half the horizontal spread so effects
     * stay flat, and 0.02 is the particle speed.
     */
    private static void particles(Level level, ParticleOptions type, double x, double y, double z, int n, double spread) {
        if (level instanceof ServerLevel sl) sl.sendParticles(type, x, y, z, n, spread, spread * 0.5, spread, 0.02);
    }

    /** Lança o jogador para frente e para cima. */
    private static void leap(Player p, double horizontal, double up) {
        // Only the horizontal part of the look vector sets the direction; pitch only decides
        // whether that vector is usable.
        Vec3 look = p.getLookAngle();
        Vec3 flat = new Vec3(look.x, 0, look.z);
        // Looking straight up or down leaves a near-zero flat vector, which would give no
        // direction, so the leap falls back to +Z, for example (0,0,1) scaled by the horizontal
        // speed.
        if (flat.lengthSqr() < 0.0001) flat = new Vec3(0, 0, 1);
        flat = flat.normalize().scale(horizontal);
        // Replaces the current velocity rather than adding to it, so any momentum before the leap
        // is discarded.
        p.setDeltaMovement(flat.x, up, flat.z);
        // Makes the server send the new velocity to the client; without it the player would not
        // move on their own screen.
        p.hurtMarked = true;
    }

    /** Verifica se o alvo está no cone de visão do jogador (dot produto do olhar). */
    private static boolean inCone(Player p, LivingEntity t, double minDot) {
        // Aims from the player's eyes to the target's mid-height, so tall and short targets are
        // both measured at their centre.
        Vec3 to = t.position().add(0, t.getBbHeight() * 0.5, 0).subtract(p.getEyePosition());
        // A target at the same point as the eyes has no direction and counts as inside the cone.
        if (to.lengthSqr() < 0.0001) return true;
        // Both vectors are unit length, so the dot product is the cosine of the angle between
        // them: 0.5 allows about 60 degrees off-centre and 0.93 about 22 degrees.
        return to.normalize().dot(p.getLookAngle()) >= minDot;
    }

    private static void giveOrDrop(Player p, ItemStack stack) {
        if (stack.isEmpty()) return;
        // Inventory.add shrinks the stack by what fits, so only the part that did not fit is
        // dropped at the player's feet.
        if (!p.getInventory().add(stack)) p.drop(stack, false);
    }

    private static boolean wet(Player p) {
        return p.isInWaterOrRain();
    }

    private static boolean sunlit(Player p) {
        Level l = p.level();
        // All three must hold: daytime, no rain in the level, and open sky above the player's
        // block.
        return l.isDay() && !l.isRaining() && l.canSeeSky(p.blockPosition());
    }

    // --- Gato — salto, pelo molhado (dreno), lei dos gatos (quedas leves). ---

    public static final MobPower CAT_SALTO = PowerRegistry.register("cat_pounce", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 400, 340, 280))
            .activate((player, tier) -> {
                // Returning on the client stops the leap and effects from running twice.
                if (player.level().isClientSide) return;
                leap(player, TierScale.of(tier, 1.0, 1.3, 1.7), 0.45);
                // Clears any fall already under way, so leaping in mid-air also cancels the fall
                // damage built up before it.
                player.fallDistance = 0;
                sound(player.level(), player, SoundEvents.CAT_HISS, 1.3f);
                particles(player.level(), ParticleTypes.CLOUD, player.getX(), player.getY(), player.getZ(), 6, 0.3);
            }));
    public static final MobPower CAT_PELO_MOLHADO = PowerRegistry.register("cat_wet_fur", LambdaPower.create()
            .drawback()
            .tick((player, tier) -> {
                // Every 20 ticks a 40-tick Slowness II is added, so the slowdown stays continuous
                // while wet and ends within two seconds of drying.
                if (player.tickCount % 20 == 0 && wet(player)) {
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 1, true, false));
                }
            }));
    /**
     * Multiplying instead of setting lets it combine with other multipliers; with the panda's 1.5
     * as well, the damage becomes 0.375 of normal.
     */
    public static final MobPower CAT_QUEDA_DE_GATO = PowerRegistry.register("cat_cats_landing", LambdaPower.create()
            .fall((player, event, tier) -> event.setDamageMultiplier(event.getDamageMultiplier() * 0.25f)));

    // --- Ocelote — disparada, arisco (dreno), espreita. ---

    public static final MobPower OCELOT_DISPARADA = PowerRegistry.register("ocelot_sprint_dash", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 500, 440, 380))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                // Duration is 4 to 6 seconds, and the amplifier is Speed II on the first value and
                // Speed III on the others.
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, TierScale.of(tier, 80, 100, 120), TierScale.of(tier, 1, 2, 2), true, true));
                sound(player.level(), player, SoundEvents.OCELOT_AMBIENT, 1.4f);
                particles(player.level(), ParticleTypes.CLOUD, player.getX(), player.getY() + 0.2, player.getZ(), 8, 0.3);
            }));
    public static final MobPower OCELOT_ARISCO = PowerRegistry.register("ocelot_skittish", LambdaPower.create()
            .drawback()
            .damaged((player, event, tier) -> {
                // Only damage whose source entity is a Mob counts, so players and sources with no
                // entity, such as falls, are not increased.
                if (event.getSource().getEntity() instanceof Mob) {
                    event.setAmount(event.getAmount() * 1.2f);
                }
            }));
    public static final MobPower OCELOT_ESPREITA = PowerRegistry.register("ocelot_stalker", LambdaPower.create()
            .tick((player, tier) -> {
                // A 30-tick Speed II renewed every 10 ticks stays on while crouching and ends soon
                // after the player stands up.
                if (player.tickCount % 10 == 0 && player.isCrouching()) {
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 30, 1, true, false));
                }
            })
            .attack((player, event, tier) -> {
                // Crouching also raises melee damage, for example 6 becomes 7.8.
                if (player.isCrouching()) event.setAmount(event.getAmount() * 1.3f);
            }));

    // --- Raposa — bote no escuro, letargia diurna (dreno), escapada. ---

    public static final MobPower FOX_BOTE = PowerRegistry.register("fox_night_pounce", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 500, 430, 360))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                leap(player, TierScale.of(tier, 1.2, 1.5, 1.9), 0.5);
                // Opens a 40-tick window, about two seconds, in which the next attack gets the
                // pounce bonus.
                FOX_POUNCE_UNTIL.put(player.getUUID(), player.level().getGameTime() + 40);
                sound(player.level(), player, SoundEvents.FOX_AGGRO, 1.2f);
                particles(player.level(), ParticleTypes.CLOUD, player.getX(), player.getY(), player.getZ(), 6, 0.3);
            })
            .attack((player, event, tier) -> {
                Long until = FOX_POUNCE_UNTIL.get(player.getUUID());
                // No entry or an expired window means a normal hit; the deadline tick itself still
                // counts.
                if (until == null || player.level().getGameTime() > until) return;
                float bonus = TierScale.of(tier, 4f, 5f, 7f);
                // At night the flat bonus is 1.5 times larger, for example 4 becomes 6, added to
                // the hit's damage.
                if (!player.level().isDay()) bonus *= 1.5f;
                event.setAmount(event.getAmount() + bonus);
                // Removing the entry makes the bonus apply to one hit only, even if the window has
                // not run out.
                FOX_POUNCE_UNTIL.remove(player.getUUID());
            })
            .remove((player, tier) -> FOX_POUNCE_UNTIL.remove(player.getUUID())));
    public static final MobPower FOX_LETARGIA_DIURNA = PowerRegistry.register("fox_daylight_lethargy", LambdaPower.create()
            .drawback()
            .attack((player, event, tier) -> {
                // Hits made in sunlight deal 80 percent, for example 10 becomes 8; at night, in
                // rain or under cover there is no penalty.
                if (sunlit(player)) event.setAmount(event.getAmount() * 0.8f);
            }));
    public static final MobPower FOX_ESCAPADA = PowerRegistry.register("fox_sly_escape", LambdaPower.create()
            .damaged((player, event, tier) -> {
                long now = player.level().getGameTime();
                Long ready = FOX_ESCAPE_READY.get(player.getUUID());
                // While the 600-tick cooldown set on the last trigger is running, nothing happens;
                // hits that do not trigger leave the escape ready.
                if (ready != null && now < ready) return;
                // Uses the health left after this hit: with 20 max health, 12 health and a
                // 5-damage hit, 7 is below 8 so Speed II is granted for 5 seconds.
                if (player.getHealth() - event.getAmount() < player.getMaxHealth() * 0.4f) {
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 1, true, true));
                    FOX_ESCAPE_READY.put(player.getUUID(), now + 600);
                }
            })
            .remove((player, tier) -> FOX_ESCAPE_READY.remove(player.getUUID())));

    // --- Lobo — uivo, fome de lobo (dreno), caçador de ossos, matilha. ---

    public static final MobPower WOLF_UIVO = PowerRegistry.register("wolf_pack_howl", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 800, 700, 600))
            .activate((player, tier) -> {
                Level level = player.level();
                if (level.isClientSide) return;
                double radius = TierScale.of(tier, 10, 12, 14);
                // The search area is a box grown by the radius on every side, so corners reach
                // farther than the radius.
                AABB box = player.getBoundingBox().inflate(radius);
                int dur = TierScale.of(tier, 200, 260, 320);
                int str = TierScale.of(tier, 0, 0, 1);
                // The box is around the caster, so the caster is buffed too, along with every
                // other living player in it.
                for (Player ally : level.getEntitiesOfClass(Player.class, box, LivingEntity::isAlive)) {
                    ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, dur, str, true, true));
                    ally.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, dur, 0, true, true));
                    // From tier 2, allies also get 5 seconds of Regeneration I.
                    if (tier >= 2) ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, true, true));
                }
                sound(level, player, SoundEvents.WOLF_HOWL, 1f);
                particles(level, ParticleTypes.NOTE, player.getX(), player.getY() + 1.8, player.getZ(), 8, 0.5);
            }));
    public static final MobPower WOLF_FOME_DE_LOBO = PowerRegistry.register("wolf_hunger", LambdaPower.create()
            .drawback()
            .tick((player, tier) -> {
                // Adds 0.3 exhaustion every 40 ticks, draining hunger faster even when standing
                // still.
                if (player.tickCount % 40 == 0) player.causeFoodExhaustion(0.3f);
            }));
    public static final MobPower WOLF_CACADOR_DE_OSSOS = PowerRegistry.register("wolf_bone_hunter", LambdaPower.create()
            .attack((player, event, tier) -> {
                // The check is on the AbstractSkeleton base class, so every skeleton subtype gets
                // the 1.3 multiplier.
                if (event.getEntity() instanceof AbstractSkeleton) {
                    event.setAmount(event.getAmount() * 1.3f);
                }
            }));
    public static final MobPower WOLF_MATILHA = PowerRegistry.register("wolf_pack_strength", LambdaPower.create()
            .tick((player, tier) -> {
                if (player.tickCount % 40 != 0) return;
                AABB box = player.getBoundingBox().inflate(10);
                // The pack counts if a living tame wolf owned by the player or any other living
                // player is in the 10-block box; the second search is skipped when a wolf is
                // found.
                boolean pack = !player.level().getEntitiesOfClass(Wolf.class, box,
                        w -> w.isAlive() && w.isTame() && w.isOwnedBy(player)).isEmpty()
                        || !player.level().getEntitiesOfClass(Player.class, box,
                        p -> p != player && p.isAlive()).isEmpty();
                if (pack) player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 60, 0, true, false));
            }));

    // --- Panda — rolagem, desajeitado (dreno), pele grossa. ---

    public static final MobPower PANDA_ROLAGEM = PowerRegistry.register("panda_roll", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 600, 520, 440))
            .activate((player, tier) -> {
                Level level = player.level();
                if (level.isClientSide) return;
                double radius = TierScale.of(tier, 3.5, 4.0, 4.5);
                float dmg = TierScale.of(tier, 4f, 5f, 7f);
                double kb = TierScale.of(tier, 0.9, 1.1, 1.4);
                // Every entity returned for the radius is hit; there is no cone check as in the
                // maul.
                for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
                    t.hurt(player.damageSources().playerAttack(player), dmg);
                    // The vector from target to player is passed, and knockback pushes the
                    // opposite way, so targets fly away from the panda.
                    t.knockback(kb, player.getX() - t.getX(), player.getZ() - t.getZ());
                }
                if (tier >= 2) player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, 0, true, true));
                sound(level, player, SoundEvents.PANDA_BITE, 0.7f);
                // Particle spread grows with the radius so the puff roughly covers the area that
                // was hit.
                particles(level, ParticleTypes.POOF, player.getX(), player.getY() + 0.2, player.getZ(), 20, radius * 0.4);
            }));
    public static final MobPower PANDA_DESAJEITADO = PowerRegistry.register("panda_clumsy", LambdaPower.create()
            .drawback()
            .fall((player, event, tier) -> event.setDamageMultiplier(event.getDamageMultiplier() * 1.5f)));
    public static final MobPower PANDA_PELE_GROSSA = PowerRegistry.register("panda_thick_hide", LambdaPower.create()
            .damaged((player, event, tier) -> event.setAmount(event.getAmount() * 0.85f)));

    // --- Urso-polar — patada, temor ao calor (dreno), caçador de gelo. ---

    public static final MobPower POLAR_BEAR_PATADA = PowerRegistry.register("polar_bear_maul", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 500, 430, 360))
            .activate((player, tier) -> {
                Level level = player.level();
                if (level.isClientSide) return;
                float dmg = TierScale.of(tier, 6f, 8f, 11f);
                double kb = TierScale.of(tier, 1.2, 1.5, 1.9);
                for (LivingEntity t : AreaUtil.nearbyMobs(player, 4.5)) {
                    // Only targets within about 60 degrees of the look direction are hit, so the
                    // maul is a frontal swipe.
                    if (!inCone(player, t, 0.5)) continue;
                    t.hurt(player.damageSources().playerAttack(player), dmg);
                    t.knockback(kb, player.getX() - t.getX(), player.getZ() - t.getZ());
                    // From tier 2 each target hit also gets 3 seconds of Slowness II.
                    if (tier >= 2) t.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
                }
                Vec3 look = player.getLookAngle();
                sound(level, player, SoundEvents.POLAR_BEAR_WARNING, 1f);
                // The sweep effect appears two blocks ahead along the horizontal look direction,
                // at chest height.
                particles(level, ParticleTypes.SWEEP_ATTACK, player.getX() + look.x * 2, player.getY() + 1, player.getZ() + look.z * 2, 3, 0.4);
            }));
    public static final MobPower POLAR_BEAR_CALOR = PowerRegistry.register("polar_bear_heat_averse", LambdaPower.create()
            .drawback()
            .damaged((player, event, tier) -> {
                // Only damage tagged as fire, such as flames and lava, is raised by half.
                if (event.getSource().is(DamageTypeTags.IS_FIRE)) event.setAmount(event.getAmount() * 1.5f);
            }));
    public static final MobPower POLAR_BEAR_CACADOR_GELO = PowerRegistry.register("polar_bear_ice_hunter", LambdaPower.create()
            .tick((player, tier) -> {
                // Checked once per second; each 60-tick effect lasts until the next check or two
                // more.
                if (player.tickCount % 20 != 0) return;
                boolean water = player.isInWater();
                if (water) player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 60, 0, true, false));
                BlockState below = player.level().getBlockState(player.blockPosition().below());
                // Strength needs water, ice or snow in the block below, or snow in the player's
                // own block, which catches snow layers the feet stand in.
                if (water || below.is(BlockTags.ICE) || below.is(BlockTags.SNOW)
                        || player.level().getBlockState(player.blockPosition()).is(BlockTags.SNOW)) {
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 60, 0, true, false));
                }
            }));

    // --- Tartaruga — casco, lentidão (dreno do ritmo). ---

    public static final MobPower TURTLE_CASCO = PowerRegistry.register("turtle_shell_guard", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 700, 600, 500))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                int dur = TierScale.of(tier, 80, 100, 120);
                // Resistance II to IV; at amplifier 3 Resistance cuts damage by 80 percent, paid
                // for with Slowness IV for the same time.
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, dur, TierScale.of(tier, 1, 2, 3), true, true));
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, dur, 3, true, true));
                sound(player.level(), player, SoundEvents.TURTLE_SHAMBLE, 0.8f);
                particles(player.level(), ParticleTypes.CRIT, player.getX(), player.getY() + 1, player.getZ(), 10, 0.5);
            }));
    /**
     * ADD_MULTIPLIED_TOTAL multiplies the final speed by 0.88, a 12 percent cut applied after
     * other modifiers.
     */
    public static final MobPower TURTLE_LENTIDAO = PowerRegistry.register("turtle_slow_walker",
            DrawbackPower.of(new AttributeBonusPower(
                    UUID.fromString("5d3c1a10-77e2-4b5a-9a10-1c0e7f6b2a01"), "turtle_slow_walker",
                    () -> Attributes.MOVEMENT_SPEED, -0.12,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)));

    // --- Sapo — língua, pele delicada (dreno). ---

    public static final MobPower FROG_LINGUA = PowerRegistry.register("frog_tongue_pull", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 400, 340, 300))
            .activate((player, tier) -> {
                Level level = player.level();
                if (level.isClientSide) return;
                double range = TierScale.of(tier, 8, 10, 12);
                List<LivingEntity> targets = new ArrayList<>();
                for (LivingEntity t : AreaUtil.nearbyMobs(player, range)) {
                    // The 0.93 cone is narrow, about 22 degrees off the look direction, so the
                    // tongue picks what the player aims at.
                    if (inCone(player, t, 0.93)) targets.add(t);
                }
                // Nearest first, so the limit below keeps the closest targets in the cone.
                targets.sort(Comparator.comparingDouble(player::distanceToSqr));
                // One target below tier 2 and two from tier 2; with candidates at 3 and 5 blocks,
                // tier 1 pulls only the one at 3.
                int max = tier >= 2 ? 2 : 1;
                double pull = TierScale.of(tier, 1.0, 1.3, 1.6);
                for (int i = 0; i < Math.min(max, targets.size()); i++) {
                    LivingEntity t = targets.get(i);
                    Vec3 dir = player.position().subtract(t.position());
                    Vec3 flat = new Vec3(dir.x, 0, dir.z);
                    // A target straight above or below has no horizontal direction, so it is only
                    // lifted by the 0.25 vertical speed.
                    flat = flat.lengthSqr() < 0.0001 ? Vec3.ZERO : flat.normalize().scale(pull);
                    // The hit comes first, so its knockback does not undo the pull set after it.
                    t.hurt(player.damageSources().playerAttack(player), TierScale.of(tier, 2f, 3f, 4f));
                    t.setDeltaMovement(flat.x, 0.25, flat.z);
                    // Makes the server send the new velocity to clients so the pull shows up at
                    // once.
                    t.hurtMarked = true;
                    // From tier 2 pulled targets also get 2 seconds of Slowness I.
                    if (tier >= 2) t.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0));
                }
                sound(level, player, SoundEvents.FROG_TONGUE, 1f);
            }));
    /**
     * A flat -4 max health, which is two hearts.
     */
    public static final MobPower FROG_PELE_DELICADA = PowerRegistry.register("frog_delicate_skin",
            DrawbackPower.of(new AttributeBonusPower(
                    UUID.fromString("5d3c1a10-77e2-4b5a-9a10-1c0e7f6b2a02"), "frog_delicate_skin",
                    () -> Attributes.MAX_HEALTH, -4.0, AttributeModifier.Operation.ADD_VALUE)));

    // --- Farejador — escavar, grande alvo (dreno), faro apurado. ---

    public static final MobPower SNIFFER_ESCAVAR = PowerRegistry.register("sniffer_dig_up", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 900, 750, 600))
            .activate((player, tier) -> {
                Level level = player.level();
                // The pattern binds the server level that the loot lookup and particles below
                // need.
                if (level.isClientSide || !(level instanceof ServerLevel sl)) return;
                BlockPos pos = player.blockPosition().below();
                // Digging only works on a block in the sniffer-diggable tag under the feet;
                // elsewhere it shows smoke and gives nothing.
                if (!level.getBlockState(pos).is(BlockTags.SNIFFER_DIGGABLE_BLOCK)) {
                    particles(level, ParticleTypes.SMOKE, player.getX(), player.getY() + 0.2, player.getZ(), 6, 0.3);
                    return;
                }
                int rolls = TierScale.of(tier, 1, 2, 3);
                LootTable table = sl.getServer().reloadableRegistries().getLootTable(BuiltInLootTables.SNIFFER_DIGGING);
                // The GIFT parameter set needs an origin and a receiving entity, both supplied
                // here.
                LootParams params = new LootParams.Builder(sl)
                        .withParameter(LootContextParams.ORIGIN, player.position())
                        .withParameter(LootContextParams.THIS_ENTITY, player)
                        .create(LootContextParamSets.GIFT);
                // Each roll is a separate loot draw, so higher tiers can give up to three results.
                for (int i = 0; i < rolls; i++) {
                    for (ItemStack stack : table.getRandomItems(params)) {
                        giveOrDrop(player, stack);
                    }
                }
                sound(level, player, SoundEvents.SNIFFER_DIGGING, 1f);
                sl.sendParticles(ParticleTypes.HAPPY_VILLAGER, player.getX(), player.getY() + 0.3, player.getZ(), 8, 0.4, 0.1, 0.4, 0.02);
            }));
    public static final MobPower SNIFFER_GRANDE_ALVO = PowerRegistry.register("sniffer_big_target", LambdaPower.create()
            .drawback()
            .damaged((player, event, tier) -> {
                // Damage tagged as projectile is raised by a quarter, for example a 4-damage arrow
                // does 5.
                if (event.getSource().is(DamageTypeTags.IS_PROJECTILE)) event.setAmount(event.getAmount() * 1.25f);
            }));
    public static final MobPower SNIFFER_FARO_APURADO = PowerRegistry.register("sniffer_keen_nose", LambdaPower.create()
            .tick((player, tier) -> {
                if (player.tickCount % 100 == 0) {
                    player.addEffect(new MobEffectInstance(MobEffects.LUCK, 220, 1, true, false));
                    player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 220, 0, true, false));
                }
            }));

    // --- Axolote — fingir de morto, pele seca (dreno). ---

    public static final MobPower AXOLOTL_FINGIR_DE_MORTO = PowerRegistry.register("axolotl_play_dead", LambdaPower.create()
            .cooldownByTier(t -> TierScale.of(t, 900, 780, 660))
            .activate((player, tier) -> {
                if (player.level().isClientSide) return;
                int dur = TierScale.of(tier, 100, 140, 200);
                // Regeneration III with Slowness II for the same time; dur is 5, 7 or 10 seconds.
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, dur, 2, true, true));
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, dur, 1, true, true));
                if (tier >= 2) player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 0, true, true));
                sound(player.level(), player, SoundEvents.AXOLOTL_SPLASH, 1f);
                particles(player.level(), ParticleTypes.HEART, player.getX(), player.getY() + 1.2, player.getZ(), 5, 0.4);
            }));
    /**
     * The condition holds whenever the player is neither in water nor in rain, the reverse of the
     * cat's wet check.
     */
    public static final MobPower AXOLOTL_PELE_SECA = PowerRegistry.register("axolotl_dry_skin",
            DrawbackPower.of(new PeriodicEffectPower(20, MobEffects.MOVEMENT_SLOWDOWN, 1,
                    (p, t) -> !p.isInWaterOrRain())));

    /**
     * No instances; every member is static.
     */
    private WildlifeKit() {}

    /**
     * Calling any static method initializes the class, running each register call once in field
     * order; later calls do nothing more.
     */
    public static void bootstrap() {
        // Garante que a classe carregou (registros estáticos). Nada a montar aqui.
    }
}
