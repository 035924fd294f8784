/*
 * Walks one player through using the purifying serum: with no active DNA it fails with a message,
 * with DNA but not sneaking it fails and asks for confirmation naming the mob, and while sneaking
 * it clears the active DNA with its tier and mission progress, uses one serum, posts chat and
 * plays a sound and particles. The steps must run in this order because each changes the player's
 * state for the next.
 */
package com.tormevik.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class SoroPurificadorItemTest {
    private final GameHost host = TestHost.host();

    private InteractionResult useSerum(ServerPlayer player) {
        return host.use(player, InteractionHand.MAIN_HAND).getResult();
    }

    @Test
    void theSerumSaysThereIsNoDnaAsksToConfirmAndPurgesWhileSneaking() {
        ServerPlayer player = host.login("serum-user");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PURIFYING_SERUM.get(), 2));
        // A stack of two lets the last step show exactly one serum used.
        assertEquals(InteractionResult.FAIL, useSerum(player));
        assertEquals(Component.translatable("message.tormevik.no_active_dna"), player.actionBarMessages.get(0));

        IDnaData data = CapabilityRegistry.of(player).orElseThrow();
        data.setActiveDna("tormevik:zombie");
        // Tier and progress are seeded so the purge can be seen resetting them to 0.
        data.setTier("tormevik:zombie", 1);
        data.setProgress("tormevik:zombie", "medium_kill_zombie", 4);
        // Not sneaking only prompts: a FAIL and a confirmation message, with the DNA still active.
        assertEquals(InteractionResult.FAIL, useSerum(player));
        assertEquals(Component.translatable("message.tormevik.purify_confirm", "Zombie"), player.actionBarMessages.get(1));
        assertEquals("tormevik:zombie", data.getActiveDna());

        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, useSerum(player));
        assertEquals("", data.getActiveDna());
        assertEquals(0, data.getTier("tormevik:zombie"));
        assertEquals(0, data.getProgress("tormevik:zombie", "medium_kill_zombie"));
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(Component.translatable("message.tormevik.purified", "Zombie"), player.chatMessages.get(0));
        // The sound is matched on its x coordinate to show it played at the player.
        assertTrue(player.level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.EVOKER_CAST_SPELL && s.x() == player.getX()));
        // The 30 smoke particles are looked up in the overworld, where the player stands.
        assertTrue(host.overworld().particles.stream().anyMatch(p -> p.options() == ParticleTypes.SMOKE && p.count() == 30));
    }
}
