/*
 * Runs the mod end to end from a main method: it boots GameHost with TormeVik, starts a server,
 * logs one player in and runs 20 ticks, then prints the mod's registered items, blocks, data
 * components and attachments, the loaded DNA definitions, how many powers they name exist in
 * PowerRegistry, the packet lists, and what reached the player. Every printed figure depends on
 * the boot, server start and login having run first.
 */
package com.tormevik.example;

import com.tormevik.TormeVik;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.power.PowerRegistry;

import java.nio.file.Files;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import standin.GameHost;

/** Starts the mod on the stand-in host: boot, a server, one player, a few ticks; prints what loaded. */
public final class StartExample {
    public static void main(String[] args) throws Exception {
        // An existing tormevik.configDir property is kept; otherwise configs go to a new temporary
        // directory for this run.
        if (System.getProperty("tormevik.configDir") == null) {
            System.setProperty("tormevik.configDir", Files.createTempDirectory("tormevik-run").toString());
        }
        GameHost host = GameHost.boot(TormeVik.class);
        host.startServer();
        ServerPlayer player = host.login("Dev");
        host.tick(20);

        System.out.println("Items: " + count(BuiltInRegistries.ITEM.keySet()));
        System.out.println("Blocks: " + count(BuiltInRegistries.BLOCK.keySet()));
        System.out.println("Data components: " + count(BuiltInRegistries.DATA_COMPONENT_TYPE.keySet()));
        System.out.println("Attachments: " + count(NeoForgeRegistries.ATTACHMENT_TYPES.keySet()));
        System.out.println("DNA definitions: " + MobDnaConfigManager.all().size());
        // A TreeSet keeps each power key once even when several definitions or tiers name it, so
        // the printed count is of distinct keys.
        java.util.Set<String> keys = new java.util.TreeSet<>();
        MobDnaConfigManager.all().forEach(def -> def.power_tiers.values().forEach(keys::addAll));
        System.out.println("Powers the definitions name: " + keys.size() + ", registered: "
                + keys.stream().filter(k -> PowerRegistry.get(k) != null).count());
        System.out.println("Packets to server: " + NetworkRegistry.serverbound());
        System.out.println("Packets to client: " + NetworkRegistry.clientbound());
        // NetworkRegistry.SENT is filtered by identity to this player, leaving only payloads sent
        // to them during login and the ticks.
        System.out.println("Sent to " + player.getGameProfile().getName() + ": "
                + NetworkRegistry.SENT.stream().filter(s -> s.player() == player).map(s -> s.payload().type().id()).toList());
        System.out.println("Chat: " + player.chatMessages.stream().map(c -> c.getString()).toList());
    }

    private static long count(java.util.Set<net.minecraft.resources.ResourceLocation> ids) {
        // Only ids in the tormevik namespace count, so vanilla entries are left out.
        return ids.stream().filter(id -> id.getNamespace().equals("tormevik")).count();
    }
}
