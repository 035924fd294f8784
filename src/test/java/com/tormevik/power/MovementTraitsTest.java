/*
 * Tests movement traits that static helpers read straight from the player's DNA capability:
 * SpiderClimb, CobwebImmunity and ElytraGlide. The tests change tier, active DNA or disabled
 * powers and query the helper again with no tick in between, so each answer follows the data as it
 * is at that moment. Air loss is the one trait that needs host ticks and a TransformManager
 * toggle.
 */
package com.tormevik.power;

import static com.tormevik.power.PowerFixture.data;
import static com.tormevik.power.PowerFixture.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.power.util.CobwebImmunity;
import com.tormevik.power.util.ElytraGlide;
import com.tormevik.power.util.SpiderClimb;
import com.tormevik.transform.TransformManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class MovementTraitsTest {
    private final GameHost host = TestHost.host();

    @AfterEach
    void restore() {
        PowerFixture.logoutAll();
    }

    @Test
    void spiderClimbsWallsAndIgnoresCobwebsFromTierOne() {
        ServerPlayer p = player("Spider1", "tormevik:spider", 0);
        assertFalse(SpiderClimb.canClimb(p), "no wall");
        // Setting horizontalCollision by hand makes the player count as pressed against a wall.
        p.horizontalCollision = true;
        assertTrue(SpiderClimb.canClimb(p));
        assertFalse(CobwebImmunity.isImmune(p));
        data(p).setTier("tormevik:spider", 1);
        assertTrue(CobwebImmunity.isImmune(p));
        // The spider tier stays stored at 1, yet both traits turn off, so they follow the active
        // DNA rather than any stored tier.
        data(p).setActiveDna("tormevik:cow");
        assertFalse(SpiderClimb.canClimb(p));
        assertFalse(CobwebImmunity.isImmune(p));
    }

    @Test
    void freeFlightMapsToGlideUntransformedUnlessDisabled() {
        ServerPlayer p = player("Parrot1", "tormevik:parrot", 3);
        assertTrue(ElytraGlide.canGlide(p));
        // Disabling the power key free_flight is enough to stop the glide, which ties gliding to
        // that power.
        data(p).setPowerDisabled("free_flight", true);
        assertFalse(ElytraGlide.canGlide(p));
        data(p).setActiveDna("tormevik:ender_dragon");
        data(p).setTier("tormevik:ender_dragon", 3);
        // Dragon tier 3 also grants free flight, but canGlide stays false for it.
        assertFalse(ElytraGlide.canGlide(p), "the dragon keeps free flight instead");
    }

    @Test
    void transformedLandDrownerLosesAirOutOfWaterOnly() {
        ServerPlayer p = player("Dolphin1", "tormevik:dolphin", 1);
        host.tick(10);
        // Untransformed, 10 ticks on land leave the air supply full at 300.
        assertEquals(300, p.getAirSupply());
        TransformManager.toggle(p, "tormevik:dolphin");
        host.tick(10);
        // Once transformed, 10 ticks on land cost 10 air, one per tick.
        assertEquals(290, p.getAirSupply());
        p.level().setBlockAndUpdate(p.blockPosition(), Blocks.WATER.defaultBlockState());
        host.tick(10);
        // With water at the feet, 10 ticks refill the supply to 300.
        assertEquals(300, p.getAirSupply());
    }
}
