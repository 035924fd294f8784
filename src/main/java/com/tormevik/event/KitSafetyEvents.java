package com.tormevik.event;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Friendly-fire protection for player-summoned evoker fangs: an {@link EvokerFangs}
 * entity owned by any player never damages tamed animals. Fangs from a non-player
 * owner are left to behave as in vanilla.
 */
@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME)
public class KitSafetyEvents {

    @SubscribeEvent
    public static void onAttack(LivingIncomingDamageEvent event) {
        // getDirectEntity is the fangs entity itself, not whoever summoned it. The owner check
        // below separates player-owned fangs from an evoker's.
        if (!(event.getSource().getDirectEntity() instanceof EvokerFangs fangs)) return;
        if (!(fangs.getOwner() instanceof Player)) return;
        // Untamed TamableAnimals are still hit. Cancelling drops the whole damage instance.
        if (event.getEntity() instanceof TamableAnimal pet && pet.isTame()) {
            event.setCanceled(true);
        }
    }

    private KitSafetyEvents() {}
}
