/*
 * Defines the undead-themed mob powers and registers each one with PowerRegistry as a static
 * field, so every power is created when the class is first initialized, in source order. Most
 * powers are built from LambdaPower hooks (activate, tick, damaged, attack, hurt, fall, remove);
 * the rest wrap AttributeBonusPower, DrawbackPower or NeutralizeAttackerPower. The private helpers
 * at the top handle effects, particles, sunlight checks and attribute modifiers for those hooks.
 * The only mutable shared state is POUNCE_END, which carries a cave-spider pounce from its
 * activate hook into later tick calls. Numbers that vary by tier come from TierScale.of with three
 * per-tier arguments.
 */
package com.tormevik.power.kit;

import com.tormevik.power.DrawbackPower;
import com.tormevik.power.LambdaPower;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.NeutralizeAttackerPower;
import com.tormevik.power.util.AreaUtil;
import com.tormevik.power.util.ModifierIds;
import com.tormevik.power.util.TeleportUtil;
import com.tormevik.power.util.TierScale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Undead kit. Each mob maps to an active / drawback / passive set of powers,
 * some of which gain extra effects at higher tiers.
 */
public final class UndeadKit {

	/**
	 * One generator shared by every chance-based hook below, such as the 50% weakness, 40% poison
	 * and 20% dodge rolls.
	 */
	private static final Random RANDOM = new Random();
	/**
	 * These fixed modifier ids must be declared before the power fields that read them, because
	 * static initializers run top to bottom and a later declaration would still be null when those
	 * powers are built.
	 */
	private static final UUID WITHER_SKEL_HP = UUID.fromString("a1d3c5e7-1001-4a10-9b01-5c0de0001001");
	private static final UUID ZOMBIE_VILLAGER_HP = UUID.fromString("a1d3c5e7-1002-4a10-9b01-5c0de0001002");
	private static final UUID CAVE_SPIDER_HP = UUID.fromString("a1d3c5e7-1003-4a10-9b01-5c0de0001003");
	private static final UUID ENDERMITE_SPEED = UUID.fromString("a1d3c5e7-1004-4a10-9b01-5c0de0001004");
	/**
	 * Maps a player's UUID to the game time at which their pounce window ends. Activation writes
	 * an entry, and the tick hook removes it after that time or on the first hit, so each player
	 * has at most one live pounce.
	 */
	private static final Map<UUID, Long> POUNCE_END =
			new HashMap<>();

	/**
	 * Private so the class is only used for its static power fields.
	 */
	private UndeadKit() {}

	/**
	 * Effect on another entity, shown with visible particles: the flags are ambient=false and
	 * visible=true.
	 */
	private static void addEffect(LivingEntity e, Holder<MobEffect> effect, int duration, int amp) {
		e.addEffect(new MobEffectInstance(effect, duration, amp, false, true));
	}

	/**
	 * Effect on the player with ambient=true and visible=false, so self-buffs and self-debuffs
	 * show no particle swirl.
	 */
	private static void selfEffect(Player p, Holder<MobEffect> effect, int duration, int amp) {
		p.addEffect(new MobEffectInstance(effect, duration, amp, true, false));
	}

	/**
	 * Runs only on a ServerLevel, which sends the packet to clients. The burst is centred one
	 * block above the feet, spreads `spread` horizontally and 0.5 vertically, and moves at speed
	 * 0.05.
	 */
	private static void particles(Player p, ParticleOptions type, int count, double spread) {
		if (p.level() instanceof ServerLevel sl) {
			sl.sendParticles(type, p.getX(), p.getY() + 1.0, p.getZ(), count,
					spread, 0.5, spread, 0.05);
		}
	}

	/**
	 * Builds item-break particles from a fresh stack of the given item, for sand, stone or cobweb
	 * bursts.
	 */
	private static ParticleOptions itemParticle(Item item) {
		return new ItemParticleOption(ParticleTypes.ITEM, new ItemStack(item));
	}

	/**
	 * Sampled at eye height. This is true only by day under open sky, with no rain at that block,
	 * outside water, rain or bubble columns, and for players without the invulnerable ability.
	 */
	private static boolean inDirectSun(Player p) {
		Level level = p.level();
		BlockPos pos = BlockPos.containing(p.getX(), p.getEyeY(), p.getZ());
		return level.isDay() && level.canSeeSky(pos) && !level.isRainingAt(pos)
				&& !p.isInWaterRainOrBubble() && !p.getAbilities().invulnerable;
	}

	/**
	 * Damage tagged as bypassing invulnerability is left unscaled by the flat incoming-damage
	 * multipliers that call this.
	 */
	private static boolean notBypass(DamageSource src) {
		return !src.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
	}

	/**
	 * This is idempotent: the modifier is added only when none with the same id exists, so a tick
	 * hook can call it every tick without stacking. Nothing is done when the player lacks the
	 * attribute.
	 */
	private static void applyMod(Player p, Holder<Attribute> attr, UUID id, String name, double amount,
			AttributeModifier.Operation op) {
		AttributeInstance inst = p.getAttribute(attr);
		if (inst != null && inst.getModifier(ModifierIds.of(id)) == null) {
			inst.addPermanentModifier(new AttributeModifier(ModifierIds.of(id), amount, op));
		}
	}

	/**
	 * Removes by the same derived id that applyMod used, so the pair must always be given the same
	 * UUID.
	 */
	private static void removeMod(Player p, Holder<Attribute> attr, UUID id) {
		AttributeInstance inst = p.getAttribute(attr);
		if (inst != null) {
			inst.removeModifier(ModifierIds.of(id));
		}
	}

	// ===================== ZOMBIE =====================

	/** Active: Zombie => "Mordida Infecta" — AOE bite that hits, slows and inflicts hunger. */
	public static final MobPower ZOMBIE_MORDIDA_INFECTA = PowerRegistry.register("zombie_infecting_bite",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 500, 430, 360))
					.activate((player, tier) -> {
						// All activate hooks return on the client, so damage, effects and healing
						// happen once, on the server.
						if (player.level().isClientSide) return;
						double radius = TierScale.of(tier, 3.0, 3.5, 4.0);
						float dmg = TierScale.of(tier, 3f, 4f, 6f);
						int hunger = TierScale.of(tier, 100, 140, 200);
						int hungerAmp = TierScale.of(tier, 0, 0, 1);
						int slow = TierScale.of(tier, 60, 80, 100);
						boolean hit = false;
						// Each mob in range takes player-attack damage plus hunger and slowness.
						// The flag records whether anything was hit, so the self-heal after the
						// loop needs at least one target.
						for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
							t.hurt(player.damageSources().playerAttack(player), dmg);
							addEffect(t, MobEffects.HUNGER, hunger, hungerAmp);
							addEffect(t, MobEffects.MOVEMENT_SLOWDOWN, slow, 0);
							hit = true;
						}
						// A null player argument plays the sound for everyone nearby, including
						// the user.
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.ZOMBIE_ATTACK_IRON_DOOR,
								SoundSource.PLAYERS, 0.8f, 1.2f);
						particles(player, ParticleTypes.SQUID_INK, 12, 0.6);
						if (hit) player.heal(TierScale.of(tier, 0f, 1f, 2f));
					}));

	/** Drawback: catches fire in direct sunlight unless in water or rain. */
	public static final MobPower ZOMBIE_QUEIMA_SOL = PowerRegistry.register("zombie_sunburn",
			LambdaPower.create()
					.drawback()
					.tick((player, tier) -> {
						// Checked every 10 ticks. Skipping players already on fire keeps the
						// 2-second ignite from being renewed while they still burn.
						if (player.tickCount % 10 != 0) return;
						if (player.isOnFire()) return;
						if (player.fireImmune() || player.hasEffect(MobEffects.FIRE_RESISTANCE)) return;
						if (inDirectSun(player)) player.igniteForSeconds(2);
					}));

	/** Passive: Zombie => "Morto-Vivo" — immune to poison/hunger. */
	public static final MobPower ZOMBIE_MORTO_VIVO = PowerRegistry.register("zombie_undead_constitution",
			LambdaPower.create()
					.tick((player, tier) -> {
						// Removes poison and hunger every tick, so these effects last at most one
						// tick.
						if (player.hasEffect(MobEffects.POISON)) player.removeEffect(MobEffects.POISON);
						if (player.hasEffect(MobEffects.HUNGER)) player.removeEffect(MobEffects.HUNGER);
					}));

	/** Incoming damage: Zombie => "Couro Podre" — rotten hide reduces incoming damage by 12%. */
	public static final MobPower ZOMBIE_COURO_PODRE = PowerRegistry.register("zombie_rotten_hide",
			LambdaPower.create()
					.damaged((player, event, tier) -> {
						// Multiplying by 0.88 turns a 10-damage hit into 8.8. Bypass damage is
						// left unchanged.
						if (notBypass(event.getSource())) {
							event.setAmount(event.getAmount() * 0.88f);
						}
					}));

	// ===================== HUSK =====================

	/** Active: Husk => "Rajada de Fome" — hits nearby enemies with hunger and feeds the player. */
	public static final MobPower HUSK_RAJADA_FOME = PowerRegistry.register("husk_hunger_burst",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 600, 520, 440))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						double radius = TierScale.of(tier, 5.0, 6.0, 8.0);
						float dmg = TierScale.of(tier, 2f, 3f, 4f);
						int dur = TierScale.of(tier, 200, 260, 340);
						int amp = TierScale.of(tier, 1, 1, 2);
						int food = TierScale.of(tier, 1, 1, 2);
						int fed = 0;
						// Every target is hurt and starved, but the user is fed for only the first
						// three. With five mobs in range, eat runs three times.
						for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
							t.hurt(player.damageSources().playerAttack(player), dmg);
							addEffect(t, MobEffects.HUNGER, dur, amp);
							if (fed < 3) { player.getFoodData().eat(food, 0.5f); fed++; }
						}
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.HUSK_AMBIENT,
								SoundSource.PLAYERS, 1.0f, 0.7f);
						particles(player, itemParticle(Items.SAND), 40, radius * 0.25);
					}));

	/** Drawback: Husk => "Sede" — constant food exhaustion; water or rain weakens. */
	public static final MobPower HUSK_SEDE = PowerRegistry.register("husk_parched",
			LambdaPower.create()
					.drawback()
					.tick((player, tier) -> {
						// Runs once every 20 ticks: it adds 0.06 exhaustion each time and, while
						// the player is wet, renews a 40-tick weakness that outlasts the interval.
						if (player.tickCount % 20 != 0) return;
						// Constant slow hunger drain
						player.causeFoodExhaustion(0.06f);
						if (player.isInWaterRainOrBubble()) {
							selfEffect(player, MobEffects.WEAKNESS, 40, 0);
						}
					}));

	/** Passive: Husk => "Pele Seca" — immune to hunger and resists fire somewhat. */
	public static final MobPower HUSK_PELE_SECA = PowerRegistry.register("husk_dry_skin",
			LambdaPower.create()
					.tick((player, tier) -> {
						// The tick removes hunger, and the damaged hook cuts fire-tagged damage to
						// 60%, for example 5 down to 3.
						if (player.hasEffect(MobEffects.HUNGER)) player.removeEffect(MobEffects.HUNGER);
					})
					.damaged((player, event, tier) -> {
						if (event.getSource().is(DamageTypeTags.IS_FIRE)) {
							event.setAmount(event.getAmount() * 0.6f);
						}
					}));

	/** Attack: Husk => "Ataque Seco" — dry strike inflicts hunger + chance of weakness. */
	public static final MobPower HUSK_ATAQUE_SECO = PowerRegistry.register("husk_withering_strikes",
			LambdaPower.create()
					.attack((player, event, tier) -> {
						// Every hit gives 120 ticks of hunger at amplifier 1; half of the hits, by
						// the RANDOM roll, also give weakness.
						LivingEntity target = event.getEntity();
						addEffect(target, MobEffects.HUNGER, 120, 1);
						if (RANDOM.nextFloat() < 0.5f) {
							addEffect(target, MobEffects.WEAKNESS, 60, 0);
						}
					}));

	// ===================== ZOMBIE VILLAGER =====================

	/** Active: Zombie Villager => "Pulso de Cura" — clears debuffs from self, heals. */
	public static final MobPower ZOMBIE_VILLAGER_PULSO_CURA = PowerRegistry.register("zombie_villager_cure_pulse",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 800, 700, 600))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						// Loops over a copy because removeEffect changes the player's active
						// effects during the loop. Only effects in the HARMFUL category are
						// removed.
						for (MobEffectInstance inst : new ArrayList<>(player.getActiveEffects())) {
							if (inst.getEffect().value().getCategory()
									== MobEffectCategory.HARMFUL) {
								player.removeEffect(inst.getEffect());
							}
						}
						player.heal(TierScale.of(tier, 4f, 6f, 8f));
						// A tier value of 0 means no regeneration, so the effect is skipped
						// instead of being added with zero duration.
						int regen = TierScale.of(tier, 0, 100, 160);
						if (regen > 0) selfEffect(player, MobEffects.REGENERATION, regen, 0);
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.ZOMBIE_VILLAGER_CURE,
								SoundSource.PLAYERS, 0.8f, 1.0f);
						particles(player, ParticleTypes.HEART, 8, 0.5);
					}));

	/** Drawback: Zombie Villager => "Corpo Podre" — reduced max health. */
	public static final MobPower ZOMBIE_VILLAGER_CORPO_PODRE = PowerRegistry.register("zombie_villager_rotting_body",
			DrawbackPower.of(new AttributeBonusPower(ZOMBIE_VILLAGER_HP,
					"tormevik:zombie_villager_corpo_podre",
					() -> Attributes.MAX_HEALTH, -4,
					AttributeModifier.Operation.ADD_VALUE)));

	/** Passive: Zombie Villager => "Cura Lenta" — slowly heals unlike a zombie. */
	public static final MobPower ZOMBIE_VILLAGER_CURA_LENTA = PowerRegistry.register("zombie_villager_slow_mending",
			LambdaPower.create()
					.tick((player, tier) -> {
						// Runs every 100 ticks and heals one point only while below max health and
						// with some food left.
						if (player.tickCount % 100 != 0) return;
						if (player.getHealth() < player.getMaxHealth() && player.getFoodData().getFoodLevel() > 0) {
							player.heal(1.0f);
						}
					}));

	/** Passive: Zombie Villager => "Pacto dos Mortos" — zombies are neutralized as attackers. */
	public static final MobPower ZOMBIE_VILLAGER_PACTO_MORTOS = PowerRegistry.register(
			"zombie_villager_pact_of_the_dead",
			new NeutralizeAttackerPower(s -> s instanceof Zombie));

	// ===================== SKELETON =====================

	/** Active: Skeleton => "Rajada de Flechas" — volley a forward spread of arrows. */
	public static final MobPower SKELETON_RAJADA_FLECHAS = PowerRegistry.register("skeleton_arrow_volley",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 520, 460, 400))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						int count = TierScale.of(tier, 3, 5, 7);
						double baseDmg = TierScale.of(tier, 1.2, 1.3, 1.4);
						for (int i = 0; i < count; i++) {
							// Centres the volley around the look direction in 6-degree steps. With
							// count 5, the offsets are -12, -6, 0, 6 and 12 degrees; with count 3,
							// they are -6, 0 and 6.
							float yawOffset = (i - (count - 1) / 2.0f) * 6.0f;
							Arrow arrow = new Arrow(player.level(), player, new ItemStack(Items.ARROW), null);
							arrow.setBaseDamage(baseDmg);
							// Volley arrows cannot be picked up, so the ability does not hand out
							// free arrows.
							arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
							// The arguments after yaw are roll 0, speed 2.5 and inaccuracy 1.0.
							arrow.shootFromRotation(player, player.getXRot(), player.getYRot() + yawOffset, 0.0f, 2.5f, 1.0f);
							player.level().addFreshEntity(arrow);
						}
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.SKELETON_SHOOT,
								SoundSource.PLAYERS, 1.0f, 0.9f);
					}));

	/** Drawback: Skeleton => "Ossos Frágeis" — fall damage + explosions hurt more. */
	public static final MobPower SKELETON_OSSOS_FRAGEIS = PowerRegistry.register("skeleton_brittle_bones",
			LambdaPower.create()
					.drawback()
					.fall((player, event, tier) -> event.setDamageMultiplier(event.getDamageMultiplier() * 1.5f))
					.damaged((player, event, tier) -> {
						// Fall damage goes through the multiplier, which compounds with any other
						// multiplier. Explosion-tagged hits are raised by 25%, so 8 becomes 10.
						if (event.getSource().is(DamageTypeTags.IS_EXPLOSION)) {
							event.setAmount(event.getAmount() * 1.25f);
						}
					}));

	/** Passive: Skeleton => "Irmandade dos Ossos" — skeletons are neutralized as attackers. */
	public static final MobPower SKELETON_IRMANDADE = PowerRegistry.register("skeleton_bone_brotherhood",
			new NeutralizeAttackerPower(s -> s instanceof AbstractSkeleton));

	/** Passive: Skeleton => "Mira Certeira" — +25% arrow damage. */
	public static final MobPower SKELETON_MIRA_CERTEIRA = PowerRegistry.register("skeleton_deadeye",
			LambdaPower.create()
					.attack((player, event, tier) -> {
						// Applies only when the damaging entity is an arrow, so melee hits are
						// unchanged.
						if (event.getSource().getDirectEntity() instanceof AbstractArrow) {
							event.setAmount(event.getAmount() * 1.25f);
						}
					}));

	// ===================== STRAY =====================

	/** Active: Stray => "Explosão de Gelo" — AOE freeze in radius. */
	public static final MobPower STRAY_EXPLOSAO_GELO = PowerRegistry.register("stray_frost_burst",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 600, 520, 440))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						double radius = TierScale.of(tier, 6.0, 7.0, 9.0);
						float dmg = TierScale.of(tier, 2f, 3f, 4f);
						int slowAmp = TierScale.of(tier, 2, 3, 3);
						int slowDur = TierScale.of(tier, 80, 100, 140);
						int frozen = TierScale.of(tier, 100, 140, 200);
						for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
							t.hurt(player.damageSources().playerAttack(player), dmg);
							addEffect(t, MobEffects.MOVEMENT_SLOWDOWN, slowDur, slowAmp);
							// "Freeze" via the frozen tick count.
							t.setTicksFrozen(Math.max(t.getTicksFrozen(), frozen));
							if (tier >= 2) addEffect(t, MobEffects.DIG_SLOWDOWN, 100, 0);
						}
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.STRAY_AMBIENT,
								SoundSource.PLAYERS, 1.0f, 0.8f);
						particles(player, ParticleTypes.SNOWFLAKE, 60, radius * 0.4);
					}));

	/** Drawback: Stray => "Aversão ao Calor" — takes extra fire damage. */
	public static final MobPower STRAY_AVERSAO_CALOR = PowerRegistry.register("stray_heat_aversion",
			LambdaPower.create()
					.drawback()
					.damaged((player, event, tier) -> {
						// Fire-tagged damage is raised by 40%, so 5 becomes 7.
						if (event.getSource().is(DamageTypeTags.IS_FIRE)) {
							event.setAmount(event.getAmount() * 1.4f);
						}
					}));

	/** Attack: Stray => "Golpe Gelado" — attacks chill the target. */
	public static final MobPower STRAY_GOLPE_GELADO = PowerRegistry.register("stray_frozen_strikes",
			LambdaPower.create()
					.attack((player, event, tier) -> {
						LivingEntity target = event.getEntity();
						addEffect(target, MobEffects.MOVEMENT_SLOWDOWN, 80, 1);
						// Unlike the frost burst, this adds 100 frozen ticks on every hit, so
						// repeated strikes stack.
						target.setTicksFrozen(target.getTicksFrozen() + 100);
					}));

	// ===================== WITHER SKELETON =====================

	/** Active: Wither Skeleton => "Golpe Wither" — AOE wither + knockback. */
	public static final MobPower WITHER_SKELETON_GOLPE_WITHER = PowerRegistry.register("wither_skeleton_wither_slash",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 640, 560, 480))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						double radius = TierScale.of(tier, 4.0, 5.0, 6.0);
						float dmg = TierScale.of(tier, 6f, 8f, 11f);
						int witherDur = TierScale.of(tier, 80, 100, 120);
						int healed = 0;
						for (LivingEntity t : AreaUtil.nearbyMobs(player, radius)) {
							t.hurt(player.damageSources().playerAttack(player), dmg);
							addEffect(t, MobEffects.WITHER, witherDur, 1);
							// gentle knockback away from player
							double dx = t.getX() - player.getX();
							double dz = t.getZ() - player.getZ();
							t.knockback(0.6, -dx, -dz);
							// Lifesteal from tier 2, up to 4 targets
							if (tier >= 2 && healed < 4) { player.heal(1.0f); healed++; }
						}
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.WITHER_SKELETON_HURT,
								SoundSource.PLAYERS, 1.0f, 0.7f);
						particles(player, ParticleTypes.SWEEP_ATTACK, 10, radius * 0.4);
						particles(player, ParticleTypes.SOUL, 25, radius * 0.4);
					}));

	/** Drawback: Wither Skeleton => "Corpo Murcho" — reduced max health. */
	public static final MobPower WITHER_SKELETON_CORPO_MURCHO = PowerRegistry.register(
			"wither_skeleton_withered_frame",
			DrawbackPower.of(new AttributeBonusPower(WITHER_SKEL_HP,
					"tormevik:wither_skeleton_corpo_murcho",
					() -> Attributes.MAX_HEALTH, -4,
					AttributeModifier.Operation.ADD_VALUE)));

	/** Passive: Wither Skeleton => "Morto-Vivo do Nether" — wither immunity, 50% fire resistance. */
	public static final MobPower WITHER_SKELETON_MORTO_VIVO = PowerRegistry.register(
			"wither_skeleton_nether_undeath",
			LambdaPower.create()
					.tick((player, tier) -> {
						// The tick removes wither, so it lasts at most one tick; fire-tagged
						// damage is halved.
						if (player.hasEffect(MobEffects.WITHER)) player.removeEffect(MobEffects.WITHER);
					})
					.damaged((player, event, tier) -> {
						if (event.getSource().is(DamageTypeTags.IS_FIRE)) {
							event.setAmount(event.getAmount() * 0.5f);
						}
					}));

	/** Attack: Wither Skeleton => "Lâmina Wither" — bonus damage to withered targets + wither. */
	public static final MobPower WITHER_SKELETON_LAMINA_WITHER = PowerRegistry.register(
			"wither_skeleton_wither_blade",
			LambdaPower.create()
					.attack((player, event, tier) -> {
						LivingEntity target = event.getEntity();
						// The bonus check runs before this hit's wither is added, so the +2
						// applies only when the target was already withered, for example from a
						// hit within the last 60 ticks.
						if (target.hasEffect(MobEffects.WITHER)) {
							event.setAmount(event.getAmount() + 2.0f);
						}
						addEffect(target, MobEffects.WITHER, 60, 1);
					}));

	// ===================== SPIDER =====================

	/** Active: Spider => "Cuspe de Teia" — webs enemies in front. */
	public static final MobPower SPIDER_CUSPE_TEIA = PowerRegistry.register("spider_web_spit",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 600, 520, 440))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						double range = TierScale.of(tier, 8.0, 10.0, 12.0);
						int amp = TierScale.of(tier, 3, 3, 4);
						int dur = TierScale.of(tier, 80, 110, 140);
						Vec3 look = player.getLookAngle();
						for (LivingEntity t : AreaUtil.nearbyMobs(player, range)) {
							// The aim point is the target's mid-body, measured from the player's
							// eyes. Targets farther than range from that point are skipped.
							Vec3 to = t.position().add(0, t.getBbHeight() * 0.5, 0)
									.subtract(player.getEyePosition());
							if (to.lengthSqr() > range * range) continue;
							// A dot product of at least 0.8 between the unit direction and the
							// look vector keeps only targets within about 37 degrees of the line
							// of sight.
							if (to.normalize().dot(look) < 0.8) continue; // must be roughly in front
							if (!player.hasLineOfSight(t)) continue;
							addEffect(t, MobEffects.MOVEMENT_SLOWDOWN, dur, amp);
							if (tier >= 2) addEffect(t, MobEffects.POISON, 60, 0);
							// web particles on the target
							if (player.level() instanceof ServerLevel sl) {
								sl.sendParticles(itemParticle(Items.COBWEB),
										t.getX(), t.getY() + t.getBbHeight() * 0.5, t.getZ(), 15, 0.3, 0.4, 0.3, 0.05);
							}
						}
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.SPIDER_AMBIENT,
								SoundSource.PLAYERS, 1.0f, 1.4f);
					}));

	/** Drawback: Spider => "Luz Ofusca" — weakened in direct sunlight. */
	public static final MobPower SPIDER_LUZ_OFUSCA = PowerRegistry.register("spider_dazzled_by_sun",
			LambdaPower.create()
					.drawback()
					.tick((player, tier) -> {
						// A 40-tick weakness renewed every 20 ticks stays on for as long as the
						// player is in direct sun.
						if (player.tickCount % 20 != 0) return;
						if (inDirectSun(player)) selfEffect(player, MobEffects.WEAKNESS, 40, 0);
					}));

	/** Passive: Spider => "Caça Noturna" — speed + night vision at low light. */
	public static final MobPower SPIDER_CACA_NOTURNA = PowerRegistry.register("spider_night_stalker",
			LambdaPower.create()
					.tick((player, tier) -> {
						if (player.tickCount % 40 != 0) return;
						// The check runs every 40 ticks and needs a brightness of 7 or less at the
						// player's block. Speed (60 ticks) and night vision (260 ticks) both
						// outlast the interval, so they persist while dark and run out soon after.
						if (player.level().getMaxLocalRawBrightness(player.blockPosition()) <= 7) {
							selfEffect(player, MobEffects.MOVEMENT_SPEED, 60, 0);
							selfEffect(player, MobEffects.NIGHT_VISION, 260, 0);
						}
					}));

	// ===================== CAVE SPIDER =====================

	/** Active: Cave Spider => "Bote Venenoso" — poison-pounce forward. */
	public static final MobPower CAVE_SPIDER_BOTE_VENENOSO = PowerRegistry.register("cave_spider_venom_pounce",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 520, 460, 400))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						double power = TierScale.of(tier, 1.1, 1.3, 1.5);
						TeleportUtil.forwardImpulse(player, power, 0.35);
						// Opens a 15-game-tick window. The tick hook below reads this entry to
						// turn the leap into a contact attack.
						POUNCE_END.put(player.getUUID(), player.level().getGameTime() + 15);
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.SPIDER_AMBIENT,
								SoundSource.PLAYERS, 1.0f, 1.6f);
					})
					.tick((player, tier) -> {
						// Players with no entry return at once. The entry is removed once the game
						// time passes the stored end, so a pounce set at time 100 can still hit
						// through time 115.
						Long end = POUNCE_END.get(player.getUUID());
						if (end == null || player.level().isClientSide) return;
						long now = player.level().getGameTime();
						if (now > end) { POUNCE_END.remove(player.getUUID()); return; }
						float dmg = TierScale.of(tier, 3f, 4f, 6f);
						int dur = TierScale.of(tier, 100, 140, 200);
						int amp = TierScale.of(tier, 0, 1, 1);
						boolean hit = false;
						// Every mob within 1.6 blocks is hurt and poisoned on the same tick. Any
						// hit closes the window, so one pounce damages on one tick at most.
						for (LivingEntity t : AreaUtil.nearbyMobs(player, 1.6)) {
							t.hurt(player.damageSources().playerAttack(player), dmg);
							addEffect(t, MobEffects.POISON, dur, amp);
							hit = true;
						}
						if (hit) {
							POUNCE_END.remove(player.getUUID());
							particles(player, ParticleTypes.ITEM_SLIME, 15, 0.5);
						}
					}));

	/** Drawback: Cave Spider => "Corpo Minúsculo" — very fragile (low HP). */
	public static final MobPower CAVE_SPIDER_CORPO_MINUSCULO = PowerRegistry.register(
			"cave_spider_tiny_body",
			DrawbackPower.of(new AttributeBonusPower(CAVE_SPIDER_HP,
					"tormevik:cave_spider_corpo_minusculo",
					() -> Attributes.MAX_HEALTH, -4,
					AttributeModifier.Operation.ADD_VALUE)));

	/** Passive: Cave Spider => "Peçonha" — poison attacks + poison immunity. */
	public static final MobPower CAVE_SPIDER_PECONHA = PowerRegistry.register("cave_spider_venom_glands",
			LambdaPower.create()
					.tick((player, tier) -> {
						// The tick removes poison from the player, and the attack hook poisons the
						// struck entity for 100 ticks on 40% of hits.
						if (player.hasEffect(MobEffects.POISON)) player.removeEffect(MobEffects.POISON);
					})
					.attack((player, event, tier) -> {
						if (RANDOM.nextFloat() < 0.4f) {
							addEffect(event.getEntity(), MobEffects.POISON, 100, 0);
						}
					}));

	// ===================== SILVERFISH =====================

	/** Active: Silverfish => "Arranço Pedra" — burrow-dive burst forward. */
	public static final MobPower SILVERFISH_ARRANCO_PEDRA = PowerRegistry.register("silverfish_burrow_dash",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 500, 430, 360))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						// Resistance at amplifier 2 and speed at amplifier 1 are added on top of
						// the lunge.
						TeleportUtil.forwardImpulse(player, TierScale.of(tier, 1.6, 1.9, 2.2), 0.15);
						selfEffect(player, MobEffects.DAMAGE_RESISTANCE, TierScale.of(tier, 30, 40, 60), 2);
						selfEffect(player, MobEffects.MOVEMENT_SPEED, TierScale.of(tier, 60, 80, 100), 1);
						player.level().playSound(null, player.blockPosition(),
								SoundEvents.SILVERFISH_AMBIENT,
								SoundSource.PLAYERS, 1.0f, 1.5f);
						particles(player, itemParticle(Items.STONE), 20, 0.4);
					}));

	/** Drawback: Silverfish => "Casca Frágil" — takes 20% more incoming damage. */
	public static final MobPower SILVERFISH_CASCA_FRAGIL = PowerRegistry.register("silverfish_frail_shell",
			LambdaPower.create()
					.drawback()
					.damaged((player, event, tier) -> {
						// Non-bypass damage is raised by 20%, so 10 becomes 12.
						if (notBypass(event.getSource())) {
							event.setAmount(event.getAmount() * 1.2f);
						}
					}));

	// ===================== ENDERMITE =====================

	/** Active: Endermite => "Piscar Curto" — short blink. */
	public static final MobPower ENDERMITE_PISCAR_CURTO = PowerRegistry.register("endermite_short_blink",
			LambdaPower.create()
					.cooldownByTier(t -> TierScale.of(t, 400, 340, 280))
					.activate((player, tier) -> {
						if (player.level().isClientSide) return;
						double max = TierScale.of(tier, 6.0, 8.0, 11.0);
						Level level = player.level();
						Vec3 from = player.getEyePosition();
						Vec3 look = player.getLookAngle();
						// Casts from the eyes along the look vector up to max, stopping at
						// collider blocks and ignoring fluids.
						BlockHitResult hit = level.clip(new ClipContext(
								from, from.add(look.scale(max)),
								ClipContext.Block.COLLIDER,
								ClipContext.Fluid.NONE, player));
						// On a block hit, the distance stops 0.6 short of the impact point,
						// clamped at zero; a miss uses the full max.
						double dist = hit.getType() == HitResult.Type.MISS ? max
								: Math.max(0, from.distanceTo(hit.getLocation()) - 0.6);
						// Steps back from dist in 0.5 increments and stops below 1.0. With a hit
						// at 5.0, dist is 4.4 and the tries are 4.4, 3.9 and so on down to 1.4.
						// The player's box is moved from the feet along the look vector, and the
						// first spot with no collision wins. If no step fits, including any dist
						// below 1.0, the player stays put.
						for (double d = dist; d >= 1.0; d -= 0.5) {
							Vec3 dest = player.position().add(look.scale(d));
							AABB box = player.getBoundingBox()
									.move(dest.subtract(player.position()));
							if (level.noCollision(player, box)) {
								TeleportUtil.teleportTo(player, dest.x, dest.y, dest.z);
								if (tier >= 2) selfEffect(player, MobEffects.MOVEMENT_SPEED, 60, 0);
								return;
							}
						}
					}));

	/** Drawback: Endermite => "Água Dano" — takes periodic damage in water/rain. */
	public static final MobPower ENDERMITE_AGUA_DANO = PowerRegistry.register("endermite_water_sensitivity",
			LambdaPower.create()
					.drawback()
					.tick((player, tier) -> {
						// Deals one generic damage every 40 ticks while in water, rain or a bubble
						// column.
						if (player.tickCount % 40 != 0) return;
						if (player.isInWaterRainOrBubble()) {
							player.hurt(player.damageSources().generic(), 1.0f);
						}
					}));

	/** Passive: Endermite => "Leve" — faster and takes less fall damage. */
	public static final MobPower ENDERMITE_LEVE = PowerRegistry.register("endermite_tiny_frame",
			LambdaPower.create()
					.tick((player, tier) -> applyMod(player, Attributes.MOVEMENT_SPEED,
							ENDERMITE_SPEED, "tormevik:endermite_leve", 0.10,
							AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))
					.remove((player, tier) -> removeMod(player, Attributes.MOVEMENT_SPEED, ENDERMITE_SPEED))
					.fall((player, event, tier) -> event.setDamageMultiplier(event.getDamageMultiplier() * 0.5f)));

	/** Incoming damage: Endermite => "Esquiva" — 20% chance to dodge damage caused by an entity. */
	public static final MobPower ENDERMITE_ESQUIVA = PowerRegistry.register("endermite_phase_dodge",
			LambdaPower.create()
					.hurt((player, event, tier) -> {
						// Only damage with a causing entity can be dodged. Cancelling the event on
						// a 20% roll then plays the teleport sound and portal particles.
						if (event.getSource().getEntity() != null && RANDOM.nextFloat() < 0.20f) {
							event.setCanceled(true);
							player.level().playSound(null, player.blockPosition(),
									SoundEvents.ENDERMAN_TELEPORT,
									SoundSource.PLAYERS, 0.6f, 1.8f);
							particles(player, ParticleTypes.PORTAL, 20, 0.4);
						}
					}));

	/**
	 * Has no body; calling it forces class initialization, which builds and registers every power
	 * field above.
	 */
	public static void bootstrap() {}
}
