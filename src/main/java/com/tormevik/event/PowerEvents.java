package com.tormevik.event;

import com.tormevik.Config;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.command.ConfigUpdatePrompt;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.network.NetworkHandler;
import com.tormevik.network.SyncDnaDataPacket;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;
import com.tormevik.power.util.MovementTraits;
import com.tormevik.transform.TransformManager;
import com.tormevik.transform.TransformState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingBreatheEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Bridges native Minecraft events to the {@link MobPower} system.
 *
 * <p>Every handler here is thin: it only finds the player's active,
 * tier-unlocked powers and forwards the event to them. The gameplay logic
 * lives in the individual power classes.
 *
 * <p>The effective power set is refreshed once per player-tick and cached per
 * DNA/tier/form so the other event handlers can reuse it. When that state
 * changes, {@link MobPower#onRemove} is called for powers that dropped out
 * before the current powers are ticked.
 */
@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME)
public class PowerEvents {

    /**
     * Active form and effective power set cached across event dispatches.
     */
    private record PowerState(String dnaId, int tier, boolean transformed, Set<String> keys) {}
    /**
     * One cached entry per online player, written by refreshPowerState and dropped on logout. The
     * other event handlers read it so they need not rebuild the power list.
     */
    private static final Map<UUID, PowerState> POWER_STATE = new HashMap<>();

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Both the old and the new player entity must carry the capability; if either lacks it,
        // nothing is copied.
        CapabilityRegistry.of(event.getOriginal()).ifPresent(oldData ->
                CapabilityRegistry.of(event.getEntity()).ifPresent(newData -> newData.copyFrom(oldData)));
    }

    /** Periodic power refresh (runs every server tick). */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide) return;
        Player player = event.getEntity();

        CapabilityRegistry.of(player).ifPresent(data -> {
            String dnaId = data.getActiveDna();
            MobDnaDefinition def = refreshPowerState(player, data, false);
            // def is null when there is no active DNA or the id has no definition, so survive
            // conditions are only checked for a known DNA.
            if (def != null && player instanceof ServerPlayer serverPlayer) {
                MissionEvents.tickSurviveConditions(serverPlayer, data, dnaId, def);
            }
            // Dirty data is synced to the client at most once every 4 ticks.
            if (player instanceof ServerPlayer sp && data.isDirty() && sp.tickCount % 4 == 0) {
                // The dirty flag is cleared only after a send, so changes made on other ticks wait
                // for the next multiple of 4. A change at tick 5 goes out at tick 8.
                NetworkHandler.sendToPlayer(sp, new SyncDnaDataPacket(data));
                data.clearDirty();
            }
        });
    }

    /** Recalculates the power state immediately, ignoring the cached state. */
    public static void forceRefreshPowerState(Player player) {
        // Needed when something outside DNA, tier and form changes the power set, such as toggling
        // a passive off, because the cache compares only those three. The current powers also get
        // one extra onTick call.
        CapabilityRegistry.of(player).ifPresent(data -> refreshPowerState(player, data, true));
    }

    /** Gathers effective powers, removes dropped ones and ticks the current set. */
    private static MobDnaDefinition refreshPowerState(Player player, IDnaData data, boolean force) {
        String dnaId = data.getActiveDna();
        MobDnaDefinition def = dnaId.isEmpty() ? null : MobDnaConfigManager.get(dnaId);
        int tier = def == null ? 0 : data.getTier(dnaId);
        boolean transformed = TransformManager.isTransformed(player.getUUID());
        PowerState previous = POWER_STATE.get(player.getUUID());
        // Disabled passives are not part of this comparison, so toggling one needs force.
        boolean changed = force || previous == null || !dnaId.equals(previous.dnaId())
                || tier != previous.tier() || transformed != previous.transformed();
        Set<String> current;
        if (changed) {
            // With no definition the new set is empty, so every previously held power gets
            // onRemove.
            current = def == null ? Set.of() : new HashSet<>(effectivePowerKeys(data, def, tier, transformed));
            // Remove powers that dropped out before ticking the current set.
            Set<String> old = previous == null ? Set.of() : previous.keys();
            for (String key : old) {
                if (!current.contains(key)) {
                    MobPower removedPower = PowerRegistry.get(key);
                    // onRemove receives the new tier, not the tier the power was granted at.
                    if (removedPower != null) removedPower.onRemove(player, tier);
                }
            }
            // Stored even for an empty set, so removals fire once and not again on later ticks.
            POWER_STATE.put(player.getUUID(), new PowerState(dnaId, tier, transformed, current));
        } else {
            // previous is non-null here, because a missing entry always counts as changed.
            current = previous.keys();
        }
        for (String key : current) {
            MobPower power = PowerRegistry.get(key);
            if (power != null) power.onTick(player, tier);
        }
        return def;
    }

    /** Incoming and outgoing damage hooks. */
    @SubscribeEvent
    public static void onLivingHurt(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof Player victim) {
            // onHurt may cancel the event; onDamaged only runs if it was not cancelled.
            CapabilityRegistry.of(victim).ifPresent(data ->
                    forEachActivePower(victim, data, (power, tier) -> power.onHurt(victim, event, tier)));
            // A victim power that cancels the hit also stops the attacker hooks and the damage
            // multiplier below.
            if (event.isCanceled()) return;
            CapabilityRegistry.of(victim).ifPresent(data ->
                    forEachActivePower(victim, data, (power, tier) -> power.onDamaged(victim, event, tier)));
        }

        // In player-versus-player damage, the victim hooks run first and the attacker hooks second
        // on the same event.
        if (event.getSource().getEntity() instanceof Player attacker) {
            CapabilityRegistry.of(attacker).ifPresent(data -> {
                forEachActivePower(attacker, data, (power, tier) -> power.onAttack(attacker, event, tier));

                // global damage multiplier (configurable, applied outside any specific power)
                if (Config.damageMultiplier != 1.0 && !data.getActiveDna().isEmpty()
                        && !(event.getEntity() instanceof Player)) {
                    // Applied after the attacker's powers have adjusted the amount, and only
                    // against non-player targets. With 1.5, a 6.0 hit becomes 9.0.
                    event.setAmount((float) (event.getAmount() * Config.damageMultiplier));
                }
            });
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player) {
            CapabilityRegistry.of(player).ifPresent(data ->
                    forEachActivePower(player, data, (power, tier) -> power.onFall(player, event, tier)));
        }
    }

    /** Transformed land drowners cannot breathe or refill air outside water and rain. */
    @SubscribeEvent
    public static void onLivingBreathe(LivingBreatheEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.level().isClientSide) return;
        CapabilityRegistry.of(player).ifPresent(data -> {
            String dna = data.getActiveDna();
            // Only transformed players are affected, and only while out of water and rain.
            if (dna.isEmpty() || player.isInWaterOrRain() || !TransformState.isTransformed(player.getUUID())) return;
            MobDnaDefinition def = MobDnaConfigManager.get(dna);
            int tier = data.getTier(dna);
            if (MovementTraits.isLandDrowner(def, tier)) {
                event.setCanBreathe(false);
                // A refill of 0 stops air from recovering on top of the breathing loss.
                event.setRefillAirAmount(0);
            }
        });
    }

    /** Clears the new target when an active power neutralizes the targeting mob. */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewAboutToBeSetTarget() instanceof Player player) || player.level().isClientSide) return;
        CapabilityRegistry.of(player).ifPresent(data ->
                forEachActivePower(player, data, (power, tier) -> {
                    // Any one neutralizing power is enough. The remaining powers still run, but
                    // the target is already cleared.
                    if (power.neutralizesAttacker(event.getEntity())) event.setNewAboutToBeSetTarget(null);
                }));
    }

    /** Applies every active power's visibility multiplier. */
    @SubscribeEvent
    public static void onVisibility(LivingEvent.LivingVisibilityEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.level().isClientSide) return;
        CapabilityRegistry.of(player).ifPresent(data ->
                forEachActivePower(player, data, (power, tier) -> {
                    double multiplier = power.visibilityMultiplier(player, tier);
                    // Multipliers compound, so two powers at 0.5 give 0.25 of normal visibility.
                    if (multiplier != 1.0D) event.modifyVisibility(multiplier);
                }));
    }

    /**
     * Lets the hit player's active powers handle an incoming projectile; the
     * impact is cancelled once any power reports it handled the hit.
     */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Only entity hits are relevant; block hits are ignored.
        if (!(event.getRayTraceResult() instanceof EntityHitResult entityHit)) return;
        if (!(entityHit.getEntity() instanceof Player player) || player.level().isClientSide) return;

        Projectile projectile = event.getProjectile();
        CapabilityRegistry.of(player).ifPresent(data -> {
            // An array lets the lambda record the result. After the first power handles the hit,
            // later powers are not asked.
            boolean[] handled = {false};
            forEachActivePower(player, data, (power, tier) -> {
                if (!handled[0] && power.onProjectileHit(player, projectile, tier)) {
                    handled[0] = true;
                }
            });
            if (handled[0]) event.setCanceled(true);
        });
    }

    @SubscribeEvent
    public static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // A full sync on login, because the per-tick sync only sends data marked dirty.
            CapabilityRegistry.of(sp).ifPresent(data ->
                    NetworkHandler.sendToPlayer(sp, new SyncDnaDataPacket(data)));
            ConfigUpdatePrompt.sendIfNeeded(sp);
        }
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // onRemove is not called here. The next login starts without a cached entry, so nothing is
        // removed on the first tick.
        POWER_STATE.remove(event.getEntity().getUUID());
    }

    // ---- helpers ----

    private static void forEachActivePower(Player player, IDnaData data, BiConsumer<MobPower, Integer> action) {
        String dnaId = data.getActiveDna();
        if (dnaId == null || dnaId.isEmpty()) return;
        MobDnaDefinition def = MobDnaConfigManager.get(dnaId);
        if (def == null) return;
        int tier = data.getTier(dnaId);
        boolean transformed = TransformManager.isTransformed(player.getUUID());

        // Event handlers reuse the cached result from onPlayerTick when it
        // still matches the current DNA, tier and form.
        PowerState cached = POWER_STATE.get(player.getUUID());
        // The cache is reused only when DNA, tier and form match. Otherwise the set is rebuilt for
        // this call without being stored.
        Iterable<String> keysToIterate = cached != null && cached.tier() == tier
                && cached.transformed() == transformed && dnaId.equals(cached.dnaId())
                ? cached.keys() : effectivePowerKeys(data, def, tier, transformed);

        for (String key : keysToIterate) {
            MobPower power = PowerRegistry.get(key);
            if (power != null) action.accept(power, tier);
        }
    }

    /** True for any power key that is not an active ability and not a debuff drawback —
     *  the set the player can toggle off (passives and perks). */
    public static boolean isTogglablePassive(String powerKey) {
        MobPower power = PowerRegistry.get(powerKey);
        // Active abilities and drawbacks can never be toggled off.
        return power != null && !power.isActive() && !power.isDrawback();
    }

    /**
     * Returns the powers the player actually has. Untransformed, these are the
     * tier's powers minus disabled passives; transformed, only the first tier-0
     * power plus free flight for flying sources. Innate keys are added in both cases.
     */
    private static List<String> effectivePowerKeys(
            IDnaData data, MobDnaDefinition def, int tier, boolean transformed) {
        if (!transformed) {
            List<String> keys = new ArrayList<>();
            for (String key : def.getPowersForTier(tier)) {
                // A disabled flag on an active power or a drawback is ignored.
                if (isTogglablePassive(key) && data.isPowerDisabled(key)) continue; // toggled off by the player
                String mobKey = MovementTraits.untransformedKey(def, key);
                // Two tier keys can map to the same untransformed key, so duplicates are skipped.
                if (!keys.contains(mobKey)) keys.add(mobKey);
            }
            return MovementTraits.withInnateKeys(def, tier, keys);
        }

        // The transformed set always comes from tier "0", whatever the player's tier. The tier
        // only feeds the innate keys.
        List<String> tierZero = def.power_tiers == null ? null : def.power_tiers.get("0");
        List<String> keys = new ArrayList<>();
        if (tierZero != null && !tierZero.isEmpty()) keys.add(tierZero.get(0));
        // Sources that can fly or glide grant free flight while transformed.
        if (def.hasPower("winged_glide") || def.hasPower("free_flight")
                || MovementTraits.isFlier(def)) {
            keys.add("free_flight");
        }
        return MovementTraits.withInnateKeys(def, tier, keys);
    }
}
