/*
 * Takes over player right-clicks on entities when an empty syringe is held and the target is a
 * living entity, handing the click to SyringeEmptyItem.collectSample. The handler then cancels the
 * event and sets the sample result as the cancellation result, so that outcome replaces the normal
 * interaction.
 */
package com.tormevik.event;

import com.tormevik.item.SyringeEmptyItem;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME)
public class SyringeEvents {

    /**
     * Only the static handler is used, so instances are never needed.
     */
    private SyringeEvents() {}

    /**
     * Hijack interaction with mobs when empty syringe is in hand priority HIGH
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getItemStack().getItem() instanceof SyringeEmptyItem) {
            // Non-living targets fall through untouched, so the normal entity interaction still
            // runs for them.
            if (event.getTarget() instanceof LivingEntity target) {
                InteractionResult result = SyringeEmptyItem.collectSample(event.getItemStack(), event.getEntity(), target);
                // Cancel vanilla interaction effectively overriding it
                event.setCanceled(true);
                // With the event canceled, this result becomes the outcome the game reports for
                // the click.
                event.setCancellationResult(result);
            }
        }
    }
}
