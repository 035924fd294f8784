/*
 * Recolors the tooltips of this mod's DNA-related items on the client according to rarity. A
 * transformation core takes the rarity of its stored DNA id and only gets a tinted name. Mob DNA
 * and blood sample items take a mob key from their registry path, tint the name and insert a
 * rarity line, and blood samples add a chance figure to it.
 */
package com.tormevik.client;

import com.tormevik.data.DnaRarity;
import com.tormevik.item.TransformCoreItem;
import com.tormevik.util.TextUtil;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class ClientItemTooltips {

    private ClientItemTooltips() {
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
        // Items from other namespaces, or items with no registry key, keep their tooltip
        // unchanged.
        if (id == null || !id.getNamespace().equals("tormevik")) {
            return;
        }
        String path = id.getPath();

        if (path.equals("transformation_core")) {
            // The stored id goes through TextUtil.stripNamespace before the rarity lookup; an
            // empty id leaves the tooltip as it was.
            String dnaId = TransformCoreItem.getDnaId(event.getItemStack());
            if (!dnaId.isEmpty()) {
                DnaRarity coreRarity = DnaItemColors.rarityOfMob(TextUtil.stripNamespace(dnaId));
                Style coreStyle = Style.EMPTY.withColor(TextColor.fromRgb(coreRarity.color));
                List<Component> tip = event.getToolTip();
                if (!tip.isEmpty()) {
                    tip.set(0, tip.get(0).copy().withStyle(coreStyle));
                }
            }
            return;
        }

        boolean sample = path.startsWith("blood_sample_");
        if (!sample && !path.startsWith("mob_dna_")) {
            return;
        }
        // Example: the path blood_sample_zombie gives the mob key zombie, and mob_dna_zombie gives
        // the same key.
        String mobKey = path.substring(sample ? "blood_sample_".length() : "mob_dna_".length());
        DnaRarity rarity = DnaItemColors.rarityOfMob(mobKey);

        Style style = Style.EMPTY.withColor(TextColor.fromRgb(rarity.color));
        List<Component> lines = event.getToolTip();

        if (!lines.isEmpty()) {
            lines.set(0, lines.get(0).copy().withStyle(style));
        }

        MutableComponent line = Component.translatable(
                "tooltip.tormevik.rarity", rarity.displayName()).withStyle(style);
        if (sample) {
            // Only blood samples append the chance text from rarity.percent(), on the same line
            // after the rarity name.
            line.append(Component.translatable("tooltip.tormevik.chance", rarity.percent()).withStyle(style));
        }
        // Index 1 places the rarity line directly below the item name.
        lines.add(1, line);
    }
}
