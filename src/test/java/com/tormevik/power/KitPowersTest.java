/*
 * Tests activated powers end to end. Each test logs players in through PowerFixture, looks a power
 * up by key in PowerRegistry and calls onActivate with a tier, then checks health, effects, motion
 * or the entities added to the level. The @AfterEach hook logs every fixture player out and resets
 * configs, so tiers and settings do not carry into the next test. PowerFixture puts each player
 * 1000 blocks from the last one, which keeps one test's mobs out of another test's area queries.
 */
package com.tormevik.power;

import static com.tormevik.power.PowerFixture.floor;
import static com.tormevik.power.PowerFixture.mob;
import static com.tormevik.power.PowerFixture.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.client.ClientGlow;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class KitPowersTest {
    private final GameHost host = TestHost.host();

    @AfterEach
    void restore() {
        PowerFixture.logoutAll();
    }

    /**
     * Calls onActivate directly by registry key, with no input or packet path and no check that
     * the key belongs to the player's active DNA.
     */
    private static void activate(ServerPlayer p, String key, int tier) {
        PowerRegistry.get(key).onActivate(p, tier);
    }

    @Test
    void areaDamageHitsLivingMobsWithinTheRadiusButNoPlayer() {
        ServerPlayer p = player("Zombie2", "tormevik:zombie", 0);
        ServerPlayer other = player("Other2", "tormevik:zombie", 0);
        // The second player stands one block away, well inside any radius, so the health check
        // below shows players are skipped by choice and not because they are out of range.
        other.setPos(p.getX() + 1, p.getY(), p.getZ());
        Zombie near = mob(EntityType.ZOMBIE, p, 0, 2);
        // At (2.5, 2.5) the mob is about 3.54 blocks away, while the near mob at 2 blocks is hit,
        // so the area is a radius between those two distances checked inside a square search box.
        Zombie corner = mob(EntityType.ZOMBIE, p, 2.5, 2.5);
        activate(p, "zombie_infecting_bite", 0);
        // 20 starting health minus 17 means the bite deals 3 at tier 0.
        assertEquals(17f, near.getHealth(), 1e-4);
        assertTrue(near.hasEffect(MobEffects.HUNGER) && near.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(20f, corner.getHealth(), "inside the box but beyond the radius");
        assertEquals(20f, other.getHealth());
    }

    @Test
    void impulsesPushAlongTheLookAndPullTargetsIn() {
        ServerPlayer p = player("Pig2", "tormevik:pig", 0);
        // In Minecraft a yaw of 90 faces -x, so the look vector is (-1, 0, 0) and the zombie at dx
        // -2 is straight ahead.
        p.setYRot(90f);
        Zombie front = mob(EntityType.ZOMBIE, p, -2, 0);
        activate(p, "pig_mud_dash", 0);
        // The dash sets the player's motion to 1.3 along the look, with 0.15 lift, and sets
        // hurtMarked so the new motion is sent to the client.
        assertEquals(-1.3, p.getDeltaMovement().x, 1e-6);
        assertEquals(0.15, p.getDeltaMovement().y, 1e-6);
        assertTrue(p.hurtMarked);
        assertEquals(17f, front.getHealth(), 1e-4);
        // The zombie is on the -x side, so being pushed away means negative x motion.
        assertTrue(front.getDeltaMovement().x < 0, "knocked away from the player");

        // The same zombie is now pulled toward the player on +x, which replaces the knockback
        // motion with exactly 1.0 plus 0.25 lift.
        activate(p, "frog_tongue_pull", 0);
        assertEquals(1.0, front.getDeltaMovement().x, 1e-6, "pulled back in");
        assertEquals(0.25, front.getDeltaMovement().y, 1e-6);
    }

    @Test
    void teleportsStopShortOfWallsAndEscapesLandOnGround() {
        ServerPlayer p = player("Enderman2", "tormevik:enderman", 3);
        // Yaw -90 faces +x, toward the wall built next.
        p.setYRot(-90f);
        double x = p.getX();
        // Builds a stone column at x offset 6 from y 60 to 69, covering the blocks around the
        // player's height of 64, so a straight blink along +x must meet it.
        for (int y = 60; y < 70; y++) p.level().setBlockAndUpdate(p.blockPosition().offset(6, y - 64, 0), Blocks.STONE.defaultBlockState());
        activate(p, "enderman_blink", 0);
        // The blink has to move more than 4 blocks yet end at or before 5.2, short of the wall
        // face at offset 6.
        assertTrue(p.getX() > x + 4 && p.getX() <= x + 5.2, "stopped before the wall at " + p.getX());

        Vec3 before = p.position();
        // A 15-point hit at tier 3 with no solid block nearby leaves the player in place but still
        // grants resistance.
        p.hurt(p.damageSources().generic(), 15f);
        assertEquals(before, p.position(), "no ground anywhere: stays put");
        assertTrue(p.hasEffect(MobEffects.DAMAGE_RESISTANCE));

        // Restores full health so the second 15-point hit starts from the same state as the first.
        p.setHealth(20f);
        // A stone floor of radius 8 under the player gives the escape somewhere to land.
        floor(p, 8);
        p.hurt(p.damageSources().generic(), 15f);
        // The squared distance must be above 0 and at most 108, so the player moved but ended
        // within about 10.4 blocks, at the same height because the floor is level.
        assertTrue(p.distanceToSqr(before) > 0 && p.distanceToSqr(before) <= 36 * 3);
        assertEquals(before.y, p.getY(), 1e-6);
    }

    @Test
    void summonedProjectilesAndFangsEnterTheLevelAndFangsSparePets() {
        ServerPlayer p = player("Evoker2", "tormevik:evoker", 0);
        activate(p, "skeleton_arrow_volley", 0);
        // The three arrows are found within 2 blocks, right after the call and before any tick.
        List<Arrow> arrows = p.level().getEntitiesOfClass(Arrow.class, p.getBoundingBox().inflate(2));
        assertEquals(3, arrows.size());
        arrows.forEach(a -> {
            assertSame(p, a.getOwner());
            assertEquals(1.2, a.getBaseDamage(), 1e-6);
            assertEquals(AbstractArrow.Pickup.DISALLOWED, a.pickup);
            // Motion above 2 on z means each arrow flies along +z, the facing PowerFixture gives
            // every player.
            assertTrue(a.getDeltaMovement().z > 2);
        });
        activate(p, "blaze_fire_volley", 0);
        // Counting only fireballs owned by this player keeps the count to this volley.
        assertEquals(3, p.level().getEntitiesOfClass(SmallFireball.class, p.getBoundingBox().inflate(2), f -> f.getOwner() == p).size());

        // The floor reaches 12 blocks out, as far as the box in which the fangs are counted.
        floor(p, 12);
        Wolf pet = mob(EntityType.WOLF, p, 0, 1.5);
        pet.tame(p);
        // The pet at 1.5 and the zombie at 2.9 both lie on +z, in the path of the fang line.
        Zombie zombie = mob(EntityType.ZOMBIE, p, 0, 2.9);
        activate(p, "evoker_fang_line", 0);
        assertEquals(6, p.level().getEntitiesOfClass(EvokerFangs.class, p.getBoundingBox().inflate(12)).size());
        host.tick(5);
        // The zombie drops from 20 to 14, while the pet standing in the same line keeps 8.
        assertEquals(14f, zombie.getHealth(), 1e-4);
        assertEquals(8f, pet.getHealth(), 1e-4);

        Monster evoker = mob(EntityType.EVOKER, p, 5, 0);
        // The same fangs, now owned by a real evoker and placed on the pet, show that sparing pets
        // depends on the owner being the tamer.
        p.level().addFreshEntity(new EvokerFangs(p.level(), pet.getX(), pet.getY(), pet.getZ(), 0f, 0, evoker));
        host.tick(2);
        assertTrue(pet.getHealth() < 8f, "an evoker's fangs still bite pets");
    }

    @Test
    void areaEffectsReachTheMobsAroundAndHighlightsReachTheClient() {
        ServerPlayer p = player("Squid2", "tormevik:squid", 0);
        // Connecting a client lets ClientGlow receive the highlight checked at the end.
        TestHost.host().connectClient(p);
        Zombie zombie = mob(EntityType.ZOMBIE, p, 3, 0);
        zombie.setTarget(p);
        // A zombie 30 blocks away gives a control case outside the cloud's reach.
        Zombie far = mob(EntityType.ZOMBIE, p, 30, 0);
        activate(p, "squid_ink_cloud", 0);
        assertTrue(zombie.hasEffect(MobEffects.BLINDNESS));
        assertNull(zombie.getTarget());
        assertFalse(far.hasEffect(MobEffects.BLINDNESS));
        // Re-targets the player so the clearing below is done by ink_jet alone.
        zombie.setTarget(p);
        activate(p, "ink_jet", 2);
        assertNull(zombie.getTarget(), "ink_jet");

        // Switching DNA and tier on the capability directly means the warden passive starts on the
        // next tick, with no onActivate call.
        PowerFixture.data(p).setActiveDna("tormevik:warden");
        PowerFixture.data(p).setTier("tormevik:warden", 1);
        p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 400));
        // Ticks up to the next multiple of 40 of the player's tickCount, so a passive that runs
        // every 40 ticks fires once; for example, at tickCount 13 this runs 27 ticks.
        host.tick(40 - p.tickCount % 40);
        assertFalse(p.hasEffect(MobEffects.BLINDNESS));
        assertTrue(ClientGlow.isGlowing(zombie));
        assertFalse(ClientGlow.isGlowing(far));
    }
}
