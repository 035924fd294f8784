/*
 * Tests injecting mob DNA items with GameHost.use in the main hand: a successful injection makes
 * the DNA active, uses one item, shows a message and starts a swap cooldown, and each refusal
 * leaves the item count and active DNA unchanged. The AfterEach hook resets configs so the
 * disabled-mob list set here does not leak into other tests.
 */
package com.tormevik.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormevik.Config;
import com.tormevik.TestHost;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class MobDnaItemTest {
    private final GameHost host = TestHost.host();

    @AfterEach
    void restore() {
        host.resetConfigs();
    }

    /**
     * Puts the stack in the main hand and right-clicks with it, returning only the interaction
     * result.
     */
    private InteractionResult inject(ServerPlayer player, ItemStack dna) {
        player.setItemInHand(InteractionHand.MAIN_HAND, dna);
        return host.use(player, InteractionHand.MAIN_HAND).getResult();
    }

    @Test
    void injectingMakesTheDnaActiveAndUsesTheItem() {
        ServerPlayer player = host.login("dna-first");
        assertEquals(InteractionResult.CONSUME, inject(player, new ItemStack(ModItems.MOB_DNA_ZOMBIE.get(), 2)));
        IDnaData data = CapabilityRegistry.of(player).orElseThrow();
        assertEquals("tormevik:zombie", data.getActiveDna());
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(Component.translatable("message.tormevik.injected", "Zombie"), player.actionBarMessages.get(0));
        // The swap cooldown deadline is 1200 ticks after the injection's game time.
        assertEquals(player.level().getGameTime() + 1200, data.getSwapCooldownUntil());
    }

    @Test
    void injectionIsRefusedWithAnotherDnaActiveForADisabledMobAndDuringTheSwapCooldown() {
        ServerPlayer player = host.login("dna-refused");
        inject(player, new ItemStack(ModItems.MOB_DNA_ZOMBIE.get()));
        IDnaData data = CapabilityRegistry.of(player).orElseThrow();

        // Zombie DNA is still active, so spider DNA is refused.
        assertEquals(InteractionResult.FAIL, inject(player, new ItemStack(ModItems.MOB_DNA_SPIDER.get())));
        // Clearing the active DNA leaves the zombie injection's swap cooldown running, which the
        // last refusal relies on.
        data.setActiveDna("");
        Config.DISABLED_MOBS.set(List.of("tormevik:spider"));
        // reloadConfigs makes the disabled-mob list take effect before the next injection.
        host.reloadConfigs();
        assertEquals(InteractionResult.FAIL, inject(player, new ItemStack(ModItems.MOB_DNA_SPIDER.get())));
        host.resetConfigs();
        // With configs reset the spider is allowed again, but the zombie injection's cooldown
        // still runs; the message reports 60, the 1200 ticks at 20 ticks per second.
        assertEquals(InteractionResult.FAIL, inject(player, new ItemStack(ModItems.MOB_DNA_SPIDER.get())));

        // Index 0 holds the zombie injection message, so the three refusals are entries 1 to 3.
        assertEquals(List.of(Component.translatable("message.tormevik.already_has_active_dna", "Zombie"),
                        Component.translatable("message.tormevik.mob_disabled"),
                        Component.translatable("message.tormevik.swap_on_cooldown", 60L)),
                player.actionBarMessages.subList(1, 4));
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals("", data.getActiveDna());
    }
}
