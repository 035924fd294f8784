/*
 * On the server, the item builds a DNA id from its own registry path and stores it as the player's
 * active DNA in IDnaData, consuming one item. Three checks run first, in order: no DNA already
 * active, the id not listed in Config.disabledMobs, and the swap cooldown elapsed. Each failed
 * check shows an action-bar message and returns fail, leaving the stack unchanged.
 */
package com.tormevik.item;

import com.tormevik.Config;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.util.TextUtil;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MobDnaItem extends Item {

    public MobDnaItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success; every state change happens on the server pass.
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        ResourceLocation rl = BuiltInRegistries.ITEM.getKey(this);
        // Items registered under names without the prefix pass, leaving this class with no effect
        // for them.
        if (rl == null || !rl.getPath().startsWith("mob_dna_")) return InteractionResultHolder.pass(stack);

        // Extract original mob ID. e.g. "mob_dna_blaze" -> "tormevik:blaze"
        String dnaId = "tormevik:" + rl.getPath().substring("mob_dna_".length());

        IDnaData data = CapabilityRegistry.of(player).orElse(null);
        // A player without the DNA capability gets fail and nothing is consumed.
        if (data == null) return InteractionResultHolder.fail(stack);

        if (!data.getActiveDna().isEmpty()) {
            player.displayClientMessage(Component.translatable("message.tormevik.already_has_active_dna",
                TextUtil.mobDisplayName(data.getActiveDna())), true);
            return InteractionResultHolder.fail(stack);
        }

        if (Config.disabledMobs.contains(dnaId)) {
            player.displayClientMessage(Component.translatable("message.tormevik.mob_disabled"), true);
            return InteractionResultHolder.fail(stack);
        }

        long now = level.getGameTime();
        if (now < data.getSwapCooldownUntil()) {
            long rem = data.getSwapCooldownUntil() - now;
            // Remaining ticks are divided by 20 and rounded down to whole seconds, so 50 ticks
            // left shows 2.
            player.displayClientMessage(Component.translatable("message.tormevik.swap_on_cooldown", rem / 20), true);
            return InteractionResultHolder.fail(stack);
        }

        // Consume item
        stack.shrink(1);

        // Inject DNA
        data.setActiveDna(dnaId);
        // The cooldown is stored as an absolute game time, which is what the check above compares
        // against; for example, now=1000 plus a 200-tick cooldown blocks swaps until tick 1200.
        data.setSwapCooldownUntil(now + Config.dnaSwapCooldownTicks);

        player.displayClientMessage(Component.translatable("message.tormevik.injected",
            TextUtil.mobDisplayName(dnaId)), true);

        return InteractionResultHolder.consume(stack);
    }
}
