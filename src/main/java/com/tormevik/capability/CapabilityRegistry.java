/*
 * Registers a per-entity attachment that stores DnaData under the tormevik namespace, and offers a
 * lookup that returns that data only for players. DNA_DATA resolves only after the deferred
 * register has run.
 */
package com.tormevik.capability;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class CapabilityRegistry {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "tormevik");

    /**
     * Saving and loading go through DnaData's NBT methods, and copyOnDeath carries the data over
     * to the respawned player after death.
     */
    public static final Supplier<AttachmentType<DnaData>> DNA_DATA = ATTACHMENTS.register(
            "dna_data",
            () -> AttachmentType.serializable(DnaData::new)
                    .copyOnDeath()
                    .build()
    );

    private CapabilityRegistry() {
    }

    /**
     * Non-players give an empty Optional; for a player, getData creates a fresh DnaData on first
     * access if none is attached yet.
     */
    public static Optional<IDnaData> of(Entity entity) {
        if (entity instanceof Player) {
            return Optional.of(entity.getData(DNA_DATA));
        }
        return Optional.empty();
    }
}
