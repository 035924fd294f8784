/*
 * Tests the empty syringe used on living mobs through GameHost.interact: a supported mob yields
 * its blood sample and takes 1 damage plus Weakness, while an unsupported mob, a definition with
 * no sample item, or a boss the player has not killed is refused with syringe and mob left as they
 * were. The test writes villager.json into the mobs config folder, so the AfterEach hook deletes
 * it and reloads definitions for the other tests.
 */
package com.tormevik.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class SyringeTest {
    private static final Path VILLAGER = TestHost.CONFIG_DIR.resolve("tormevik").resolve("mobs").resolve("villager.json");
    private final GameHost host = TestHost.host();

    @AfterEach
    void restore() throws Exception {
        Files.deleteIfExists(VILLAGER);
        MobDnaConfigManager.loadAll();
    }

    private InteractionResult prick(ServerPlayer player, LivingEntity target) {
        return host.interact(player, InteractionHand.MAIN_HAND, target);
    }

    /**
     * Returns the newest message, since earlier steps in the same test have already added some.
     */
    private static Component last(java.util.List<Component> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    void aSupportedMobGivesItsBloodSampleAndIsHurtAndWeakened() {
        ServerPlayer player = host.login("syringe-nurse");
        LivingEntity zombie = host.spawn(EntityType.ZOMBIE, host.overworld(), 3, 64, 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SYRINGE_EMPTY.get()));

        // A single syringe in hand is replaced by the sample in place.
        assertEquals(InteractionResult.CONSUME, prick(player, zombie));
        assertEquals(ModItems.BLOOD_SAMPLE_ZOMBIE.get(), player.getMainHandItem().getItem());
        // Health drops by exactly 1.0 from full.
        assertEquals(zombie.getMaxHealth() - 1.0f, zombie.getHealth());
        assertTrue(zombie.hasEffect(MobEffects.WEAKNESS));

        // From a stack, one syringe is used and the sample goes to the inventory.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SYRINGE_EMPTY.get(), 3));
        prick(player, zombie);
        // Three syringes minus one leaves 2 in hand; the earlier sample in hand was overwritten by
        // setItemInHand, so the inventory count of 1 is the new sample alone.
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(1, player.getInventory().countItem(ModItems.BLOOD_SAMPLE_ZOMBIE.get()));
    }

    @Test
    void unsupportedMobsAndUndefeatedBossesAreRefusedUntilThePlayerKillsTheBoss() throws Exception {
        ServerPlayer player = host.login("syringe-hunter");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SYRINGE_EMPTY.get()));
        LivingEntity villager = host.spawn(EntityType.VILLAGER, host.overworld(), 5, 64, 5);
        assertEquals(InteractionResult.FAIL, prick(player, villager));
        assertEquals(Component.translatable("message.tormevik.unsupported_mob"), last(player.actionBarMessages));
        assertEquals(villager.getMaxHealth(), villager.getHealth());

        // A definition the server owner adds has no sample item: the syringe and the mob are left untouched.
        Files.writeString(VILLAGER, "{\"mob\": \"minecraft:villager\", \"dna_id\": \"tormevik:villager\", \"extraction\": {}, \"power_tiers\": {}}");
        MobDnaConfigManager.loadAll();
        assertEquals(InteractionResult.FAIL, prick(player, villager));
        assertEquals(ModItems.SYRINGE_EMPTY.get(), player.getMainHandItem().getItem());
        assertEquals(villager.getMaxHealth(), villager.getHealth());

        LivingEntity warden = host.spawn(EntityType.WARDEN, host.overworld(), 5, 64, 7);
        // The warden counts as a boss, and this player has not killed one yet.
        assertEquals(InteractionResult.FAIL, prick(player, warden));
        assertEquals(Component.translatable("message.tormevik.boss_not_defeated"), last(player.actionBarMessages));
        assertEquals(ModItems.SYRINGE_EMPTY.get(), player.getMainHandItem().getItem());

        // A death nobody is credited with marks nothing; a kill by the player does.
        LivingEntity unclaimed = host.spawn(EntityType.WARDEN, host.overworld(), 9, 64, 7);
        unclaimed.hurt(unclaimed.damageSources().generic(), 10000f);
        // The original, still living warden is pricked each time, so what unlocks extraction is
        // the player having killed some warden, not the state of the target.
        assertEquals(InteractionResult.FAIL, prick(player, warden));
        LivingEntity killed = host.spawn(EntityType.WARDEN, host.overworld(), 7, 64, 7);
        killed.hurt(player.damageSources().playerAttack(player), 10000f);
        assertTrue(killed.isDeadOrDying());
        // After the credited kill the same warden now gives its sample.
        assertEquals(InteractionResult.CONSUME, prick(player, warden));
        assertEquals(ModItems.BLOOD_SAMPLE_WARDEN.get(), player.getMainHandItem().getItem());
        assertFalse(player.getMainHandItem().isEmpty());
    }
}
