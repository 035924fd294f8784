package com.tormevik.transform;

import com.tormevik.event.PowerEvents;
import com.tormevik.network.NetworkHandler;
import com.tormevik.network.TransformSyncPacket;
import com.tormevik.power.util.MovementTraits;
import com.tormevik.util.TextUtil;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

/**
 * Transforms players into mobs by copying the mob's base attributes, and
 * reverts them again.
 *
 * <p>A short cooldown after reverting stops toggle-looping; the
 * {@link #LAST_REVERT} cooldown map lives here.
 *
 * <p>Original attribute values are stored in {@link #ORIGINAL_ATTRIBUTES} keyed
 * by player UUID so a death or logout while transformed can still restore them.
 * The player's body size is driven by the {@code EntityEvent.Size} handler in
 * {@link TransformState}.</p>
 */
@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME)
public final class TransformManager {

    private static final Logger LOGGER = LogUtils.getLogger();

    // ─── Tunables ────────────────────────────────────────────────────────────

    /** Ticks a transformation must wait after reverting. */
    private static final int COOLDOWN_TICKS = 100;

    /** Player attributes a transformation may alter (original values stored for revert). */
    private static final List<Holder<Attribute>> COPIED_ATTRIBUTES = List.of(
            Attributes.MAX_HEALTH,
            Attributes.MOVEMENT_SPEED,
            Attributes.ATTACK_DAMAGE,
            Attributes.ATTACK_KNOCKBACK,
            Attributes.ARMOR,
            Attributes.ARMOR_TOUGHNESS,
            Attributes.KNOCKBACK_RESISTANCE);

    // ─── State ───────────────────────────────────────────────────────────────

    /** Original (pre-transform) attribute base values, keyed by player UUID. */
    private static final java.util.Map<java.util.UUID, java.util.Map<Holder<Attribute>, Double>> ORIGINAL_ATTRIBUTES = new java.util.HashMap<>();

    /** Tick time each player last reverted (anti-spam cooldown). */
    private static final java.util.Map<java.util.UUID, Integer> LAST_REVERT = new java.util.HashMap<>();

    private TransformManager() {}

    // ─── Public API ──────────────────────────────────────────────────────────

    /**
     * Transforms {@code player} into the given mob, or reverts them if already
     * transformed. A reversion starts the cooldown; a transformation is refused
     * while the cooldown is still running.
     *
     * @param player  target player
     * @param dnaId   target DNA id
     * @return {@code true} if the action happened (transformed or reverted)
     */
    public static boolean toggle(ServerPlayer player, String dnaId) {
        // The cooldown is measured in server ticks, so it counts the same for every player and
        // does not depend on wall-clock time.
        int now = player.server.getTickCount();
        if (TransformState.isTransformed(player.getUUID())) {
            revert(player);
            // Reverting is always allowed, even during a cooldown. Only a new transformation
            // waits, and the wait is counted from this tick.
            LAST_REVERT.put(player.getUUID(), now);
            return true;
        }
        // enforce the cooldown before a fresh transformation
        Integer last = LAST_REVERT.get(player.getUUID());
        if (last != null && now - last < COOLDOWN_TICKS) {
            // The remaining ticks are rounded up to whole seconds at 20 ticks per second: 21 ticks
            // left gives (21 + 19) / 20 = 2, and 20 left gives 1.
            int left = COOLDOWN_TICKS - (now - last);
            player.sendSystemMessage(Component.translatable(
                    "message.tormevik.transform_cooldown", (left + 19) / 20));
            return false;
        }
        EntityType<?> type = TextUtil.mobEntityType(dnaId);
        // A null type means the id names no mob. Types without a default attribute supplier have
        // no base stats to copy, so both are refused.
        if (type == null || !DefaultAttributes.hasSupplier(type)) {
            player.sendSystemMessage(Component.literal("DNA Genesis: can't transform into " + dnaId));
            return false;
        }
        apply(player, type);
        return true;
    }

    /**
     * Reverts the player if they are transformed. Does not touch the cooldown.
     */
    public static void forceRevert(ServerPlayer player) {
        if (TransformState.isTransformed(player.getUUID())) {
            revert(player);
        }
    }

    /** Activates a transformation: stores originals, copies the mob's base stats, resizes the player. */
    private static void apply(ServerPlayer player, EntityType<?> type) {
        // preserve the health fraction we had before resizing
        java.util.UUID uuid = player.getUUID();
        // The fraction is taken before any attribute changes, because max health may change below.
        // For example, 10/20 = 0.5 becomes 20/40 on a mob with 40 max health.
        double hpFraction = player.getHealth() / player.getMaxHealth();

        // copy the species's base attributes; movement speed is scaled instead
        @SuppressWarnings("deprecation")
        net.minecraft.world.entity.ai.attributes.AttributeSupplier attrs = DefaultAttributes.getSupplier(type);
        String mobId = EntityType.getKey(type).toString();
        java.util.Map<Holder<Attribute>, Double> originals = new java.util.HashMap<>();

        for (Holder<Attribute> attr : COPIED_ATTRIBUTES) {
            // Attributes the mob lacks keep the player's value and are not stored, so a revert
            // resets only what was changed.
            if (!attrs.hasAttribute(attr)) {
                continue;
            }
            AttributeInstance instance = player.getAttribute(attr);
            if (instance == null) {
                continue;
            }

            // This runs only from toggle when the player is not transformed, so the stored value
            // is the true pre-transform base.
            double original = instance.getBaseValue();
            originals.put(attr, original);

            // Speed is scaled from the player's own base, for example 0.1 × 1.5 = 0.15. Every
            // other attribute is replaced by the mob's base value.
            double target = attr == Attributes.MOVEMENT_SPEED
                    ? original * MovementTraits.transformedSpeedMultiplier(mobId)
                    : attrs.getBaseValue(attr);
            instance.setBaseValue(target);
        }

        ORIGINAL_ATTRIBUTES.put(uuid, originals);

        // arm transformation (this also drives the player's size via TransformState)
        TransformState.set(uuid, type);

        // resize the player, refresh the species's powers, and re-anchor health
        player.refreshDimensions();
        // Powers are refreshed after the state is armed, so they see the new species.
        PowerEvents.forceRefreshPowerState(player);
        // Health is re-anchored only after max health has changed, which keeps the same fraction
        // of the new maximum.
        player.setHealth((float) (hpFraction * player.getMaxHealth()));

        // tell every client so they can paint the synced model
        NetworkHandler.sendToAll(new TransformSyncPacket(uuid, type));
    }

    /** Restores the player's stats, size, and visual model from their pre-transform state. */
    private static void revert(ServerPlayer player) {
        java.util.UUID uuid = player.getUUID();
        // This is captured before the originals are restored, for the same reason as in apply.
        double hpFraction = player.getHealth() / player.getMaxHealth();

        // Removing the entry means the originals are applied at most once. It is null if nothing
        // was stored.
        java.util.Map<Holder<Attribute>, Double> originals = ORIGINAL_ATTRIBUTES.remove(uuid);
        if (originals != null) {
            for (java.util.Map.Entry<Holder<Attribute>, Double> e : originals.entrySet()) {
                AttributeInstance instance = player.getAttribute(e.getKey());
                if (instance != null) {
                    instance.setBaseValue(e.getValue());
                }
            }
        }

        // disarm transformation (this also drives the player's size via TransformState)
        TransformState.clear(uuid);

        // revert size, refresh powers, and re-anchor health
        player.refreshDimensions();
        // These calls run after the state is cleared, so both powers and size see the
        // untransformed player.
        PowerEvents.forceRefreshPowerState(player);
        player.setHealth((float) (hpFraction * player.getMaxHealth()));

        // tell the clients to stop painting the model
        NetworkHandler.sendToAll(new TransformSyncPacket(uuid, null));
    }

    // ─── Queries ─────────────────────────────────────────────────────────────

    /** @return {@code true} if this player is currently transformed */
    public static boolean isTransformed(java.util.UUID uuid) {
        return TransformState.isTransformed(uuid);
    }

    // ─── Event handlers ──────────────────────────────────────────────────────

    /** Reverts a transformed player on death so they don't respawn mobbed/shrunk. */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Any dead player loses a pending cooldown, even one who is not transformed.
        if (event.getEntity() instanceof ServerPlayer dead) {
            // clear any pending cooldown so they respawn unaffected
            LAST_REVERT.remove(dead.getUUID());
        }
        if (event.getEntity() instanceof ServerPlayer player
                && TransformState.isTransformed(player.getUUID())) {
            // a dead player shouldn't carry a transformation or a cooldown
            LAST_REVERT.remove(player.getUUID());
            // Best-effort restore; on failure the server state is reset anyway.
            try {
                // If the revert throws, attributes may be left partly restored. The catch below
                // still clears the stored originals, the state and the client model.
                revert(player);
            } catch (Exception e) {
                LOGGER.error("DNA Genesis: revert on death failed for {}",
                        player.getGameProfile().getName(), e);
                // reset server state
                ORIGINAL_ATTRIBUTES.remove(player.getUUID());
                TransformState.clear(player.getUUID());
                // tell every client to stop the custom body
                NetworkHandler.sendToAll(new TransformSyncPacket(player.getUUID(), null));
            }
        }
    }

    /** Clears transform state for a player who left the server. */
    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        java.util.UUID uuid = event.getEntity().getUUID();
        // Only a ServerPlayer can be reverted here. Otherwise the stored originals are simply
        // dropped.
        if (TransformState.isTransformed(uuid) && event.getEntity() instanceof ServerPlayer sp) {
            revert(sp);
        } else {
            ORIGINAL_ATTRIBUTES.remove(uuid);
        }
        // A cooldown never carries over to the next login.
        LAST_REVERT.remove(uuid);
    }

}
