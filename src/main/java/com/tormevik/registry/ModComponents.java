/*
 * Registers the tormevik dna_id string data component, which TransformCoreRecipe sets on the cores
 * it crafts.
 */
package com.tormevik.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModComponents {

    public static final DeferredRegister.DataComponents COMPONENTS =
        DeferredRegister.createDataComponents("tormevik");

    /**
     * Codec.STRING persists the id with the stack, and STRING_UTF8 syncs it to clients.
     */
    public static final Supplier<DataComponentType<String>> DNA_ID = COMPONENTS.registerComponentType(
        "dna_id",
        builder -> builder
            .persistent(Codec.STRING)
            .networkSynchronized(ByteBufCodecs.STRING_UTF8)
    );

    private ModComponents() {}
}
