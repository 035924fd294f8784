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
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // All state changes run on the server only; the client returns early without touching the
        // capability.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        var opt = player.getCapability(CapabilityRegistry.DNA_DATA).resolve();
        // A player without the capability is treated like one with no active DNA.
        String active = opt.isPresent() ? opt.get().getActiveDna() : "";

        if (active.isEmpty()) {
            player.m_5661_(Component.m_237115_("message.tormevik.no_active_dna"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Without sneaking the item only asks for confirmation
        if (!player.m_6144_()) {
            player.m_5661_(Component.m_237110_("message.tormevik.purify_confirm",
                    TextUtil.mobDisplayName(active)), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // `active` was read before clearing, so the wipe and both messages still use the former
        // DNA id.
        opt.ifPresent(d -> { d.setActiveDna(""); d.wipeDnaProgress(active); });
        // With free resets allowed the serum is never consumed.
        if (!Config.allowFreeReset) stack.m_41774_(1);

        player.m_5661_(Component.m_237110_("message.tormevik.purified",
                TextUtil.mobDisplayName(active)), false);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11862_, SoundSource.PLAYERS, 1.0F, 0.8F);
        // Particles are sent only through the server level.
        if (level instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    30, 0.4, 0.6, 0.4, 0.03);
        }
        return InteractionResultHolder.m_19096_(stack);
    }
}
