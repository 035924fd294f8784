package com.tormevik.client;

import com.tormevik.client.screen.DnaScreen;
import com.tormevik.network.ActivatePowerPacket;
import com.tormevik.network.NetworkHandler;
import com.tormevik.network.RequestTransformTogglePacket;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Game-bus, client-only handlers. The key mappings registered in {@link ClientModEvents} are read
 * here once per client tick.
 */
@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientGameEvents {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Each click is handled once; clicks made since the last tick are all consumed here.
        while (KeyBindings.ACTIVATE_POWER.consumeClick()) {
            NetworkHandler.sendToServer(new ActivatePowerPacket());
        }
        while (KeyBindings.OPEN_DNA_SCREEN.consumeClick()) {
            // The DNA screen never replaces another open screen.
            if (mc.screen == null) {
                mc.setScreen(new DnaScreen());
            }
        }
        while (KeyBindings.TOGGLE_TRANSFORM.consumeClick()) {
            NetworkHandler.sendToServer(new RequestTransformTogglePacket());
        }
    }
}
