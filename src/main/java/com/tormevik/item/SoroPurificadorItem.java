/*
 * Clears a player's active DNA and wipes the stored progress for that DNA when the item is used,
 * working through the player's DNA capability. Only the server does this work. It first checks
 * that a DNA is active, then requires the player to be sneaking as confirmation. After that it
 * clears the state, may consume one item depending on a config flag, and plays a sound and smoke
 * particles.
 */
package com.tormevik.item;

import com.tormevik.Config;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.util.TextUtil;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SoroPurificadorItem extends Item {

    public SoroPurificadorItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success, and all capability changes happen on the server below.
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        var opt = CapabilityRegistry.of(player);
        // A missing capability counts as no active DNA, so the use fails with the no-active-DNA
        // message.
        String active = opt.isPresent() ? opt.get().getActiveDna() : "";

        if (active.isEmpty()) {
            player.displayClientMessage(Component.translatable("message.tormevik.no_active_dna"), true);
            return InteractionResultHolder.fail(stack);
        }

        // Without sneaking the item only asks for confirmation
        if (!player.isShiftKeyDown()) {
            player.displayClientMessage(Component.translatable("message.tormevik.purify_confirm",
                    TextUtil.mobDisplayName(active)), true);
            return InteractionResultHolder.fail(stack);
        }

        // The active ID was captured before it is cleared here, so the wipe and the message still
        // name the former DNA.
        opt.ifPresent(d -> { d.setActiveDna(""); d.wipeDnaProgress(active); });
        // When free resets are allowed, purifying costs nothing and the stack stays the same size.
        if (!Config.allowFreeReset) stack.shrink(1);

        player.displayClientMessage(Component.translatable("message.tormevik.purified",
                TextUtil.mobDisplayName(active)), false);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 1.0F, 0.8F);
        // Only ServerLevel has sendParticles, which broadcasts 30 smoke particles around the
        // player's upper body.
        if (level instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 1.0, player.getZ(),
                    30, 0.4, 0.6, 0.4, 0.03);
        }
        return InteractionResultHolder.consume(stack);
    }
}
