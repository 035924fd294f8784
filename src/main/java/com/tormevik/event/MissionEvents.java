/*
 * Turns server player events into mission progress for the player's active DNA. Kill,
 * dimension-change and crafting handlers build a predicate and an action and hand them to
 * withActiveMissions, which resolves the active DNA and its definition and runs the action on each
 * mission of the requested type that the predicate accepts. Kills add 1 and crafts add the crafted
 * stack size through MissionManager.addProgress, while reaching a dimension calls completeMission
 * outright. tickSurviveConditions is the public entry point for condition missions; its caller
 * supplies the already-resolved data and definition. Missions of any DNA other than the active one
 * never advance here.
 */
package com.tormevik.event;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.data.MissionDefinition;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.mission.ConditionEvaluator;
import com.tormevik.mission.MissionManager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME)
public class MissionEvents {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // The source's causing entity is used, so a player's projectile kill still counts.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        ResourceLocation killedId = BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType());
        if (killedId == null) return;
        // Compared in namespace:path form, e.g. "minecraft:zombie" against a kill_mob target.
        String killedIdStr = killedId.toString();

        withActiveMissions(player, "kill_mob", m -> killedIdStr.equals(m.target),
                (data, dnaId, m) -> MissionManager.addProgress(player, data, dnaId, m, 1));
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The destination key's location, e.g. "minecraft:the_nether", is matched against
        // target_dimension.
        String toDim = event.getTo().location().toString();

        withActiveMissions(player, "reach_location", m -> toDim.equals(m.target_dimension),
                (data, dnaId, m) -> MissionManager.completeMission(player, data, dnaId, m));
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ResourceLocation craftedId = BuiltInRegistries.ITEM.getKey(event.getCrafting().getItem());
        if (craftedId == null) return;
        String craftedIdStr = craftedId.toString();
        // Progress scales with the output stack, so crafting 4 planks in one event adds 4.
        int count = event.getCrafting().getCount();

        // Mission item ids were remapped by LegacyIds at load, so renamed ids still match the
        // current item keys here.
        withActiveMissions(player, "craft_item", m -> craftedIdStr.equals(m.item),
                (data, dnaId, m) -> MissionManager.addProgress(player, data, dnaId, m, count));
    }

    /**
     * Ticks all survive_condition missions for {@code player} against their active DNA,
     * using the capability data and definition supplied by the caller.
     */
    public static void tickSurviveConditions(ServerPlayer player, IDnaData data, String dnaId, MobDnaDefinition def) {
        for (MissionDefinition mission : MissionManager.allMissions(def)) {
            if (!"survive_condition".equals(mission.type)) continue;
            // Completed missions are skipped so they neither gain progress nor get reset.
            if (data.isMissionCompleted(dnaId, mission.id)) continue;

            // Progress counts consecutive calls in which the condition holds, since any failing
            // call drops it back to 0.
            if (ConditionEvaluator.check(player, mission.condition)) {
                MissionManager.addProgress(player, data, dnaId, mission, 1);
            } else if (data.getProgress(dnaId, mission.id) > 0) {
                data.setProgress(dnaId, mission.id, 0); // condition broken → progress resets
            }
        }
    }

    /** Resolves the player's active DNA/definition once, then applies {@code action} to every matching mission. */
    private static void withActiveMissions(ServerPlayer player, String type,
                                           MissionPredicate predicate,
                                           MissionAction action) {
        CapabilityRegistry.of(player).ifPresent(data -> {
            String dnaId = data.getActiveDna();
            // An empty id means no DNA is active, so no mission can advance.
            if (dnaId.isEmpty()) return;
            MobDnaDefinition def = MobDnaConfigManager.get(dnaId);
            // A DNA whose file was skipped or removed on reload has no definition and is ignored.
            if (def == null) return;

            for (MissionDefinition m : MissionManager.allMissions(def)) {
                // Every matching mission runs the action, so two missions sharing a type and
                // target both advance from one event.
                if (type.equals(m.type) && predicate.test(m)) {
                    action.run(data, dnaId, m);
                }
            }
        });
    }

    /**
     * Single-method interfaces let the handlers pass lambdas, including the three-argument action
     * that no standard functional interface fits.
     */
    @FunctionalInterface
    private interface MissionPredicate {
        boolean test(MissionDefinition mission);
    }

    @FunctionalInterface
    private interface MissionAction {
        void run(IDnaData data, String dnaId, MissionDefinition mission);
    }
}
