/*
 * Drives transformation through the paths a player uses: using a core item with host.use, and
 * pressing the transform key, which sends RequestTransformTogglePacket with
 * PacketDistributor.sendToServer. withSpiderDna logs a player in, connects a client and sets the
 * spider tier, and each test presses right after creating the player it checks. Results are read
 * from TransformManager by UUID, from attributes and hitbox width, from packets recorded in
 * NetworkRegistry.SENT, and from chat. The tests also cover reverting on a second press, the
 * cooldown refusal, the tier 3 requirement, and reverting on death or logout.
 */
package com.tormevik.transform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.network.RequestTransformTogglePacket;
import com.tormevik.network.TransformSyncPacket;
import com.tormevik.registry.ModComponents;
import com.tormevik.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class TransformTest {

    private static ServerPlayer withSpiderDna(String name, int tier) {
        GameHost host = TestHost.host();
        ServerPlayer player = host.login(name);
        // A connected client is what gives the packet from pressTransform a sender.
        host.connectClient(player);
        IDnaData data = CapabilityRegistry.of(player).orElseThrow();
        data.setActiveDna("tormevik:spider");
        data.setTier("tormevik:spider", tier);
        return player;
    }

    private static void pressTransform() {
        PacketDistributor.sendToServer(new RequestTransformTogglePacket());
    }

    @Test
    void coreUnlocksTierThreeOnlyFromTierTwo() {
        GameHost host = TestHost.host();
        // Each tier gets its own player name, so the two runs do not share state.
        for (int tier : new int[]{1, 2}) {
            ServerPlayer player = withSpiderDna("CoreUser" + tier, tier);
            ItemStack core = new ItemStack(ModItems.TRANSFORMATION_CORE.get());
            core.set(ModComponents.DNA_ID.get(), "tormevik:spider");
            player.setItemInHand(InteractionHand.MAIN_HAND, core);

            host.use(player, InteractionHand.MAIN_HAND);

            IDnaData data = CapabilityRegistry.of(player).orElseThrow();
            assertEquals("tormevik:spider", data.getTransformDna());
            // Both tiers set the transform DNA, but only tier 2 is raised to 3; tier 1 stays at 1.
            assertEquals(tier == 2 ? 3 : 1, data.getTier("tormevik:spider"));
            // The core is used up in both cases.
            assertTrue(player.getMainHandItem().isEmpty());
        }
    }

    @Test
    void transformCopiesTheMobThenRevertsAndCoolsDown() {
        ServerPlayer player = withSpiderDna("Shifter", 3);
        // Clearing the recorded packets first means the sync check sees only what this toggle
        // sent.
        NetworkRegistry.SENT.clear();

        pressTransform();
        assertTrue(TransformManager.isTransformed(player.getUUID()));
        // Transformed, the base max health is 16 and the width 1.4, against the player's 20 and
        // 0.6 restored on revert.
        assertEquals(16.0, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        assertEquals(1.4f, player.getBbWidth(), 1e-6);
        assertTrue(NetworkRegistry.SENT.stream().anyMatch(s -> s.payload() instanceof TransformSyncPacket));

        pressTransform();
        assertFalse(TransformManager.isTransformed(player.getUUID()));
        assertEquals(20.0, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        assertEquals(0.6f, player.getBbWidth(), 1e-6);

        pressTransform();
        assertFalse(TransformManager.isTransformed(player.getUUID()));
        // A third press right after reverting is refused, and the last chat message contains "5".
        assertTrue(player.chatMessages.get(player.chatMessages.size() - 1).getString().contains("5"));
    }

    @Test
    void belowTierThreeIsRefusedAndDeathOrLogoutReverts() {
        ServerPlayer low = withSpiderDna("Hopeful", 2);
        pressTransform();
        // Tier 2 is below the needed tier 3, so the press does nothing.
        assertFalse(TransformManager.isTransformed(low.getUUID()));

        ServerPlayer player = withSpiderDna("Doomed", 3);
        pressTransform();
        assertTrue(TransformManager.isTransformed(player.getUUID()));
        // 100 damage kills the player, and death alone reverts the form and the base health.
        player.hurt(player.damageSources().generic(), 100f);
        assertFalse(TransformManager.isTransformed(player.getUUID()));
        assertEquals(20.0, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());

        ServerPlayer leaving = withSpiderDna("Leaver", 3);
        pressTransform();
        assertTrue(TransformManager.isTransformed(leaving.getUUID()));
        // Logging out reverts the form without another press.
        TestHost.host().logout(leaving);
        assertFalse(TransformManager.isTransformed(leaving.getUUID()));
        assertEquals(20.0, leaving.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
    }
}
