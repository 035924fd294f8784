/*
 * Tests passive powers that act through the game's own tick and event paths rather than
 * onActivate: effects and attribute modifiers applied on host ticks, damage and fall hooks reached
 * through hurt and causeFallDamage, and targeting, visibility and projectile hooks reached by
 * posting events on NeoForge.EVENT_BUS. The @AfterEach hook logs players out, resets configs and
 * reloads every MobDnaDefinition, which undoes tests that edit power_tiers or Config values.
 */
package com.tormevik.power;

import static com.tormevik.power.PowerFixture.data;
import static com.tormevik.power.PowerFixture.mob;
import static com.tormevik.power.PowerFixture.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.Config;
import com.tormevik.TestHost;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.transform.TransformManager;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class PassivePowersTest {
    private final GameHost host = TestHost.host();

    @AfterEach
    void restore() {
        PowerFixture.logoutAll();
        // Reloading undoes the ghast tier list that the targeting test changes.
        MobDnaConfigManager.loadAll();
    }

    @Test
    void everyBootstrapRegistersItsPowersAndEveryBundledKeyResolves() throws Exception {
        // REGISTRY is private, so reflection reads its key set.
        var field = PowerRegistry.class.getDeclaredField("REGISTRY");
        field.setAccessible(true);
        // Keys starting with "test:" are left out because a test registers "test:shadow" into the
        // same static map, and it stays there once registered.
        assertEquals(315, ((Map<?, ?>) field.get(null)).keySet().stream().filter(k -> !k.toString().startsWith("test:")).count());
        for (MobDnaDefinition def : MobDnaConfigManager.all()) {
            // Each key named in any bundled definition's tiers must resolve to a registered power.
            def.power_tiers.values().forEach(keys -> keys.forEach(k -> assertNotNull(PowerRegistry.get(k), def.dna_id + " " + k)));
        }
    }

    @Test
    void tickAppliesTheTiersEffectsAndBonusesAndRemovesWhatDropsOut() {
        ServerPlayer p = player("Rabbit1", "tormevik:rabbit", 2);
        host.tick(100);
        assertTrue(p.hasEffect(MobEffects.JUMP));
        // The rabbit's tier 2 bonus raises movement speed from the player's base of 0.1 to 0.12.
        assertEquals(0.12, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        data(p).setTier("tormevik:rabbit", 0);
        host.tick();
        // Dropping to tier 0 removes the modifier within one tick, so speed returns to 0.1.
        assertEquals(0.1, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        data(p).setActiveDna("tormevik:cow");
        data(p).setTier("tormevik:cow", 1);
        host.tick();
        assertEquals(24.0, p.getMaxHealth(), 1e-6);
        // Cow tier 1 gives 4 extra max health (24) and costs 0.01 speed (0.09), a drawback that
        // the curses test later turns off.
        assertEquals(0.09, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        data(p).setActiveDna("");
        host.tick();
        assertEquals(20.0, p.getMaxHealth(), 1e-6);
        // One tick removes both cow modifiers, back to 20 and 0.1.
        assertEquals(0.1, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        // Mud is 14/16 of a block high, so feet on it stand inside its cell.
        data(p).setActiveDna("tormevik:pig");
        data(p).setTier("tormevik:pig", 2);
        p.level().setBlockAndUpdate(p.blockPosition(), Blocks.MUD.defaultBlockState());
        p.setPos(p.getX(), p.blockPosition().getY() + 0.875, p.getZ());
        host.tick();
        assertTrue(p.hasEffect(MobEffects.MOVEMENT_SPEED), "mud_strider");
    }

    @Test
    void formChangeSwapsGlideForCreativeFlightAndBack() {
        ServerPlayer bat = player("Bat1", "tormevik:bat", 2);
        host.tick();
        // The check runs after one tick, before any transform, while the bat is still a player
        // with the DNA.
        assertTrue(com.tormevik.power.util.ElytraGlide.canGlide(bat));
        assertFalse(bat.getAbilities().mayfly);

        assertTrue(TransformManager.toggle(bat, "tormevik:bat"));
        host.tick();
        // Transforming the bat swaps the glide for the abilities' mayfly.
        assertTrue(bat.getAbilities().mayfly);
        // Sets flying so the revert has to clear it as well as mayfly.
        bat.getAbilities().flying = true;
        // Records the update count so the check below can show the revert sent new abilities.
        int updates = bat.abilityUpdates;
        assertTrue(TransformManager.toggle(bat, "tormevik:bat"));
        assertFalse(bat.getAbilities().mayfly);
        assertFalse(bat.getAbilities().flying);
        assertTrue(bat.abilityUpdates > updates);

        ServerPlayer dragon = player("Dragon1", "tormevik:ender_dragon", 2);
        dragon.setGameMode(GameType.CREATIVE);
        host.tick();
        assertTrue(dragon.getAbilities().mayfly);
        data(dragon).setTier("tormevik:ender_dragon", 0);
        host.tick();
        // At tier 0 the dragon's flight power is gone, yet creative mode keeps mayfly on.
        assertTrue(dragon.getAbilities().mayfly, "creative keeps its flight");
    }

    @Test
    void damageAndFallHooksActThroughTheGamesEvents() {
        ServerPlayer p = player("Hooks1", "tormevik:creeper", 1);
        // Creeper tier 1 cancels explosion damage: hurt returns false and health stays 20.
        assertFalse(p.hurt(p.damageSources().explosion(null, null), 5f));
        assertEquals(20f, p.getHealth());

        data(p).setActiveDna("tormevik:evoker");
        data(p).setTier("tormevik:evoker", 3);
        p.hurt(p.damageSources().generic(), 10f);
        // Evoker tier 3 cuts a 10-point hit to 8, leaving 12 of 20.
        assertEquals(12f, p.getHealth(), 1e-4);

        data(p).setActiveDna("tormevik:wolf");
        data(p).setTier("tormevik:wolf", 3);
        AbstractSkeleton skeleton = mob(EntityType.SKELETON, p, 2, 0);
        skeleton.hurt(p.damageSources().playerAttack(p), 10f);
        // A 10-point player attack takes 13 from the skeleton's 20 with wolf tier 3.
        assertEquals(7f, skeleton.getHealth(), 1e-4);
        Config.DAMAGE_MULTIPLIER.set(2.0);
        // The new multiplier takes effect only after reloadConfigs.
        host.reloadConfigs();
        Zombie zombie = mob(EntityType.ZOMBIE, p, 2, 0);
        zombie.hurt(p.damageSources().playerAttack(p), 5f);
        // With the multiplier at 2.0, a 5-point hit takes 10 from the zombie's 20.
        assertEquals(10f, zombie.getHealth(), 1e-4);

        data(p).setActiveDna("tormevik:chicken");
        data(p).setTier("tormevik:chicken", 1);
        // With chicken tier 1, the 10-block fall returns false.
        assertFalse(p.causeFallDamage(10f, 1f, p.damageSources().fall()));
        data(p).setActiveDna("tormevik:cat");
        data(p).setTier("tormevik:cat", 1);
        p.causeFallDamage(11f, 1f, p.damageSources().fall());
        // Health was 12 after the evoker hit, so this 11-block fall with cat tier 1 costs 2.
        assertEquals(10f, p.getHealth(), 1e-4);
    }

    @Test
    void targetingVisibilityAndProjectileHooksActThroughTheirEvents() {
        // The "test:" prefix keeps this power out of the registry count in the first test.
        PowerRegistry.register("test:shadow", LambdaPower.create().visibility(0.5));
        // Edits the loaded ghast definition in place, so the player created next gets the test
        // power at tier 2.
        MobDnaConfigManager.get("tormevik:ghast").power_tiers.put("2",
                List.of("ghast_deflect", "creeper_deterrent", "test:shadow"));
        ServerPlayer p = player("Ghast1", "tormevik:ghast", 2);

        Creeper creeper = mob(EntityType.CREEPER, p, 3, 0);
        creeper.setTarget(p);
        // setTarget is refused for the creeper and allowed for the zombie, so the deterrent is
        // limited to creepers.
        assertNull(creeper.getTarget());
        Zombie zombie = mob(EntityType.ZOMBIE, p, 3, 0);
        zombie.setTarget(p);
        assertSame(p, zombie.getTarget());

        var seen = NeoForge.EVENT_BUS.post(new LivingEvent.LivingVisibilityEvent(p, zombie, 1.0));
        // The visibility hook turns the posted modifier of 1.0 into 0.5.
        assertEquals(0.5, seen.getVisibilityModifier(), 1e-9);

        AbstractSkeleton skeleton = mob(EntityType.SKELETON, p, 0, 10);
        Arrow arrow = new Arrow(p.level(), skeleton, new ItemStack(Items.ARROW), null);
        arrow.setPos(p.getX(), p.getY() + 1, p.getZ());
        // Finds the first seed whose first nextFloat is below 0.30 and seeds the level's random
        // with it, so a first roll against that threshold from this random comes out under it.
        int seed = 0;
        while (RandomSource.create(seed).nextFloat() >= 0.30f) seed++;
        p.level().random.setSeed(seed);
        var impact = NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, new EntityHitResult(p)));
        assertTrue(impact.isCanceled());
        assertSame(p, arrow.getOwner());
        // The skeleton is 10 blocks along +z, so positive z motion sends the arrow back toward it,
        // now owned by the player.
        assertTrue(arrow.getDeltaMovement().z > 0, "sent back toward the skeleton");
    }

    @Test
    void cursesOffDropDrawbacksAndDisabledPowersNeverAct() {
        Config.CURSES_ENABLED.set(false);
        Config.DISABLED_POWERS.set(List.of("cow_vitality"));
        host.reloadConfigs();
        ServerPlayer p = player("Cow1", "tormevik:cow", 1);
        host.tick();
        // With curses off, cow tier 1 no longer costs speed.
        assertEquals(0.1, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        // cow_vitality is disabled, so the 24 max health bonus seen earlier never appears.
        assertEquals(20.0, p.getMaxHealth(), 1e-6);
        data(p).setActiveDna("tormevik:rabbit");
        p.hurt(p.damageSources().generic(), 10f);
        // A 10-point hit costs exactly 10, with no curse changing it.
        assertEquals(10f, p.getHealth(), 1e-4);
    }
}
