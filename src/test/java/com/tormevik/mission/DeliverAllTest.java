/*
 * Checks that a DeliverItemPacket carrying DeliverItemPacket.ALL, sent by a connected client whose
 * player has cow DNA active, takes items for open collect missions out of the inventory.
 * connectClient is needed so sendToServer has a player to act for.
 */
package com.tormevik.mission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.network.DeliverItemPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class DeliverAllTest {

    @Test
    void deliverAllTakesCollectItemsFromTheInventory() {
        GameHost host = TestHost.host();
        ServerPlayer player = host.login("Deliverer");
        host.connectClient(player);
        IDnaData data = CapabilityRegistry.of(player).orElseThrow();
        data.setActiveDna("tormevik:cow");
        player.getInventory().add(new ItemStack(Items.LEATHER, 10));
        player.getInventory().add(new ItemStack(Items.WHEAT, 5));
        player.getInventory().add(new ItemStack(Items.BEEF, 24));

        PacketDistributor.sendToServer(new DeliverItemPacket(DeliverItemPacket.ALL));

        assertTrue(data.isMissionCompleted("tormevik:cow", "easy_collect_leather"));
        // Ten leather minus the two left shows the leather mission took 8 and stopped once
        // complete.
        assertEquals(2, player.getInventory().countItem(Items.LEATHER));
        // All 5 wheat were taken and counted as progress, since that mission is not yet complete.
        assertEquals(5, data.getProgress("tormevik:cow", "easy_collect_wheat"));
        assertEquals(0, player.getInventory().countItem(Items.WHEAT));
        // The hard mission is locked below tier 1: its items stay.
        assertEquals(24, player.getInventory().countItem(Items.BEEF));
    }
}
