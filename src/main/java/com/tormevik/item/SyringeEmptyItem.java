package com.tormevik.item;

import com.tormevik.Config;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Empty Syringe. Right-click a living entity to collect a blood sample
 * and receive a Blood Sample item for that entity type.
 *
 * <p>A single held syringe is replaced in place by the Blood Sample; from a
 * larger stack one syringe is consumed and the sample goes to the inventory
 * (or is dropped if the inventory is full).
 */
public class SyringeEmptyItem extends Item {

    public SyringeEmptyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return collectSample(stack, player, target);
    }

    public static InteractionResult collectSample(ItemStack stack, Player player, LivingEntity target) {
        // The client only reports success; the sample, the item swap and the damage all happen on
        // the server.
        if (player.level().isClientSide) return InteractionResult.SUCCESS;

        ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(target.getType());
        if (entityId == null) return InteractionResult.PASS;
        String path = entityId.getPath();

        // Only the path is used, and it is put under this mod's namespace. minecraft:zombie looks
        // up tormevik:zombie.
        MobDnaDefinition def = MobDnaConfigManager.get("tormevik:" + path);
        if (def == null) {
            player.displayClientMessage(Component.translatable("message.tormevik.unsupported_mob"), true);
            return InteractionResult.FAIL;
        }

        // bosses must have been defeated first unless the config ignores this requirement
        if (def.requires_boss_defeated && !Config.ignoreBossRequirement) {
            // A player without the capability counts as not having defeated the boss.
            boolean defeated = CapabilityRegistry.of(player)
                    .map(data -> data.hasDefeatedBoss(def.dna_id)).orElse(false);
            if (!defeated) {
                player.displayClientMessage(Component.translatable("message.tormevik.boss_not_defeated"), true);
                return InteractionResult.FAIL;
            }
        }

        // consume one empty syringe, give back a blood sample
        ResourceLocation sampleId = ResourceLocation.fromNamespaceAndPath("tormevik", "blood_sample_" + path);
        Item sampleItem = BuiltInRegistries.ITEM.get(sampleId);
        // Checked before anything is consumed, so a failed lookup leaves the syringe untouched. ITEM is a
        // defaulted registry: an unknown id would give air, so the id is checked.
        if (!BuiltInRegistries.ITEM.containsKey(sampleId)) return InteractionResult.FAIL;

        ItemStack sample = new ItemStack(sampleItem);

        // A single syringe held in either hand is swapped for the sample in place.
        InteractionHand hand = player.getMainHandItem() == stack ? InteractionHand.MAIN_HAND
                : player.getOffhandItem() == stack ? InteractionHand.OFF_HAND : null;
        // A single syringe that is not in a hand falls to the else branch and shrinks to empty.
        if (hand != null && stack.getCount() == 1) {
            player.setItemInHand(hand, sample);
        } else {
            stack.shrink(1);
            if (!player.getInventory().add(sample)) {
                player.drop(sample, false);
            }
        }

        // the prick deals minor damage and briefly weakens the mob
        target.hurt(player.damageSources().playerAttack(player), 1.0f);
        // 100 ticks is 5 seconds of Weakness I, with no ambient flag and visible particles.
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0, false, true));
        return InteractionResult.CONSUME;
    }
}
