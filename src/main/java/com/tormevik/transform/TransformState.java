package com.tormevik.transform;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Record of which mob each transformed player has become, plus dimension
 * handling for transformed players.
 */
@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME)
public final class TransformState {

    /** Mob type per transformed player. */
    private static final Map<UUID, EntityType<?>> TRANSFORMED = new HashMap<>();

    /** Fixed slime body size while transformed. */
    public static final int SLIME_SIZE = 2;

    public static boolean isTransformed(UUID playerId) {
        return TRANSFORMED.containsKey(playerId);
    }

    public static EntityType<?> get(UUID playerId) {
        return TRANSFORMED.get(playerId);
    }

    public static void set(UUID playerId, EntityType<?> type) {
        TRANSFORMED.put(playerId, type);
    }

    public static void clear(UUID playerId) {
        // This only removes the record. The player's size changes back only when the next size
        // event reaches onEntitySize.
        TRANSFORMED.remove(playerId);
    }

    /**
     * The collision box for a transformed player: the target mob's dimensions,
     * with the Ender Dragon using the Wither's box and slimes and magma cubes
     * scaled down.
     */
    public static EntityDimensions dimensionsFor(EntityType<?> type) {
        EntityDimensions dims = type == EntityType.ENDER_DRAGON
                // The dragon uses the Wither's box.
                ? EntityType.WITHER.getDimensions()
                : type.getDimensions();
        if (type == EntityType.SLIME || type == EntityType.MAGMA_CUBE) {
            // The scale applies after the dragon substitution, so a slime box of height h becomes
            // 0.51h before the player's own scale.
            dims = dims.scale(0.51F);
        }
        return dims;
    }

    /**
     * Player dimensions follow the transformed mob's box, scaled by the
     * player's own scale, with the eye height at 85 % of the box height.
     */
    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        EntityType<?> type = TRANSFORMED.get(player.getUUID());
        // Untransformed players keep whatever size the event already carries.
        if (type == null) {
            return;
        }
        EntityDimensions dims = dimensionsFor(type);
        // Player scale keeps applying on top of the mob shape.
        dims = dims.scale(player.getScale());
        // Eye height comes from the already-scaled height. For example, a box of height 2.0 puts
        // the eyes at 1.7.
        event.setNewSize(dims.withEyeHeight(dims.height() * 0.85F));
    }

    private TransformState() {
    }
}
