/*
 * A single configurable MobPower whose hooks delegate to lambdas set by chained builder methods.
 * Every hook field starts as a no-op, and the projectile hook returns false, so unset events need
 * no null checks and do nothing. Each setter overwrites its field and returns the same instance,
 * so calling one twice keeps only the last action. The active, drawback, cooldown, visibility and
 * neutralization settings are read back through the MobPower getters.
 */
package com.tormevik.power;

import java.util.function.IntUnaryOperator;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Poder construído com lambdas — para efeitos pontuais que não justificam uma
 * classe própria:
 *
 * <pre>
 *   LambdaPower.create()
 *       .cooldown(90)
 *       .activate((player, tier) -> { ... })   // habilidade ativa
 *       .tick((player, tier) -> { ... })       // checagens periódicas
 * </pre>
 *
 * Todo evento não-registrado é ignorado.
 */
public final class LambdaPower implements MobPower {

    private TickAction tickAction = (p, t) -> {};
    private AttackAction attackAction = (p, e, t) -> {};
    private DamagedAction damagedAction = (p, e, t) -> {};
    private HurtAction hurtAction = (p, e, t) -> {};
    private FallAction fallAction = (p, e, t) -> {};
    private TickAction activateAction = (p, t) -> {};
    private TickAction removeAction = (p, t) -> {};
    /**
     * Defaults to false, the same result MobPower gives when the projectile hook is not
     * overridden.
     */
    private ProjectileAction projectileAction = (p, e, t) -> false;
    /**
     * Matches no attacker by default, so there is no camouflage unless neutralizes is called.
     */
    private Predicate<Entity> neutralizes = e -> false;
    /**
     * 1.0 is the normal-visibility value; whatever is set here is returned for every player and
     * tier.
     */
    private double visibility = 1.0;

    /**
     * Only activate() sets this to true, and that same call stores the action that onActivate
     * runs.
     */
    private boolean active = false;
    private boolean drawback = false;
    /**
     * 200 ticks, the same as MobPower's default; used when neither cooldown nor cooldownByTier is
     * called.
     */
    private int cooldownTicks = 200;
    /** Cooldown por tier; quando definido, substitui o cooldown base. */
    private IntUnaryOperator cooldownByTier = null;

    public static LambdaPower create() {
        return new LambdaPower();
    }

    public LambdaPower tick(TickAction action) {
        this.tickAction = action;
        return this;
    }

    public LambdaPower attack(AttackAction action) {
        this.attackAction = action;
        return this;
    }

    public LambdaPower damaged(DamagedAction action) {
        this.damagedAction = action;
        return this;
    }

    public LambdaPower hurt(HurtAction action) {
        this.hurtAction = action;
        return this;
    }

    public LambdaPower fall(FallAction action) {
        this.fallAction = action;
        return this;
    }

    /** Torna o poder uma habilidade ativa. */
    public LambdaPower activate(TickAction action) {
        this.active = true;
        this.activateAction = action;
        return this;
    }

    /** Cooldown base (ticks) da habilidade ativa. */
    public LambdaPower cooldown(int ticks) {
        this.cooldownTicks = ticks;
        return this;
    }

    /**
     * The operator receives the tier; once set, it wins over cooldown() whatever the order of the
     * calls.
     */
    public LambdaPower cooldownByTier(IntUnaryOperator perTier) {
        this.cooldownByTier = perTier;
        return this;
    }

    public LambdaPower remove(TickAction action) {
        this.removeAction = action;
        return this;
    }

    /** Marca o poder como desvantagem. */
    public LambdaPower drawback() {
        this.drawback = true;
        return this;
    }

    /** Inimigos para os quais a transformação vira transparente (camuflagem). */
    public LambdaPower neutralizes(Predicate<Entity> predicate) {
        this.neutralizes = predicate;
        return this;
    }

    public LambdaPower visibility(double multiplier) {
        this.visibility = multiplier;
        return this;
    }

    /** Hook de impacto de projétil. */
    public LambdaPower projectile(ProjectileAction action) {
        this.projectileAction = action;
        return this;
    }

    @Override
    public boolean neutralizesAttacker(Entity attacker) {
        return neutralizes.test(attacker);
    }

    @Override
    public double visibilityMultiplier(Player player, int tier) {
        // Ignores player and tier, because the multiplier is fixed when the power is built.
        return visibility;
    }

    @Override
    public boolean onProjectileHit(Player player, Projectile projectile, int tier) {
        // The boolean comes straight from the action; this class gives it no meaning of its own.
        return projectileAction.run(player, projectile, tier);
    }

    @FunctionalInterface
    public interface ProjectileAction {
        boolean run(Player player, Projectile projectile, int tier);
    }

    @FunctionalInterface
    public interface TickAction {
        void run(Player player, int tier);
    }

    /**
     * AttackAction, DamagedAction and HurtAction share one signature but are separate types, so
     * each builder method takes only its own kind; a lambda expression still fits any of them by
     * target typing.
     */
    @FunctionalInterface
    public interface AttackAction {
        void run(Player player, LivingIncomingDamageEvent event, int tier);
    }

    @FunctionalInterface
    public interface DamagedAction {
        void run(Player player, LivingIncomingDamageEvent event, int tier);
    }

    @FunctionalInterface
    public interface HurtAction {
        void run(Player player, LivingIncomingDamageEvent event, int tier);
    }

    @FunctionalInterface
    public interface FallAction {
        void run(Player player, LivingFallEvent event, int tier);
    }

    /**
     * Each hook passes its arguments unchanged to the stored action, so the behaviour is exactly
     * what the builder set.
     */
    @Override public void onTick(Player player, int tier) { tickAction.run(player, tier); }
    @Override public void onAttack(Player player, LivingIncomingDamageEvent event, int tier) { attackAction.run(player, event, tier); }
    @Override public void onDamaged(Player player, LivingIncomingDamageEvent event, int tier) { damagedAction.run(player, event, tier); }
    @Override public void onHurt(Player player, LivingIncomingDamageEvent event, int tier) { hurtAction.run(player, event, tier); }
    @Override public void onFall(Player player, LivingFallEvent event, int tier) { fallAction.run(player, event, tier); }
    @Override public void onActivate(Player player, int tier) { activateAction.run(player, tier); }
    @Override public void onRemove(Player player, int tier) { removeAction.run(player, tier); }

    @Override public boolean isDrawback() { return drawback; }
    @Override public boolean isActive() { return active; }
    @Override public int getActiveCooldownTicks(int tier) {
        // Example: cooldown(90).cooldownByTier(t -> 100 - 20 * t) gives 60 at tier 2; without the
        // operator, every tier returns 90.
        return cooldownByTier != null ? cooldownByTier.applyAsInt(tier) : cooldownTicks;
    }
}
