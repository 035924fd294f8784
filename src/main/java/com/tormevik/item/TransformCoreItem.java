package com.tormevik.item;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.mission.MissionManager;
import com.tormevik.registry.ModComponents;
import com.tormevik.transform.TransformManager;
import com.tormevik.util.TextUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Transformation Core -- consumed to equip a transformation DNA.
 * The target is stored on the stack in {@link ModComponents#DNA_ID}.
 * A core whose DNA component is missing grants nothing.
 */
public class TransformCoreItem extends Item {

    public TransformCoreItem(Properties properties) {
        super(properties);
    }

    /** The transform DNA baked into a core stack, or "" if the component is absent. */
    public static String getDnaId(ItemStack stack) {
        // A missing component is treated as "", which use() rejects.
        String id = stack.get(ModComponents.DNA_ID.get());
        return id == null ? "" : id;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        String dnaId = getDnaId(stack);
        IDnaData data = CapabilityRegistry.of(player).orElse(null);
        // A core with no DNA, or a player without data, fails and keeps the stack.
        if (dnaId.isEmpty() || data == null) return InteractionResultHolder.fail(stack);

        // Re-using the currently slotted form is refused and the core is not consumed.
        if (dnaId.equals(data.getTransformDna())) {
            player.displayClientMessage(Component.translatable(
                "message.tormevik.transform_core_already", TextUtil.mobDisplayName(dnaId)), true);
            return InteractionResultHolder.fail(stack);
        }

        // Re-slotting: if the previous form is the active DNA it is reverted
        // first, and a previous form at Tier 3 or above drops back to Tier 2.
        String old = data.getTransformDna();
        if (!old.isEmpty()) {
            // Reverting only happens when the old form is the active DNA. It is done before its
            // tier is lowered and the new form is slotted.
            if (old.equals(data.getActiveDna()) && player instanceof ServerPlayer sp) {
                TransformManager.forceRevert(sp);
            }
            if (data.getTier(old) >= 3) {
                // Example: Tier 4 drops to 2, while Tier 2 or lower stays as it is.
                data.setTier(old, 2);
            }
        }

        // Consumed only after every rejection check has passed.
        stack.shrink(1);
        data.setTransformDna(dnaId);
        player.displayClientMessage(Component.translatable(
            "message.tormevik.transform_core_used", TextUtil.mobDisplayName(dnaId)), false);

        // A form already at Tier 2 or above gets its Tier 3 unlocked right away.
        if (data.getTier(dnaId) >= 2) {
            // Below Tier 2 nothing is unlocked here.
            MissionManager.unlockTier3(player, data, dnaId);
        }
        return InteractionResultHolder.consume(stack);
    }

    /**
     * Names the core after its stored DNA's mob, or falls back to the default
     * name when no DNA is stored.
     */
    @Override
    public Component getName(ItemStack stack) {
        String dnaId = getDnaId(stack);
        if (dnaId.isEmpty()) return super.getName(stack);
        return Component.translatable(
                "item.tormevik.transformation_core.named",
                TextUtil.mobDisplayName(dnaId));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip is the same for every core and does not show the stored DNA.
        tooltip.add(Component.translatable("item.tormevik.transformation_core.tooltip")
            .withStyle(ChatFormatting.GRAY));
    }
}
