package com.tormevik.client;

import com.tormevik.data.DnaRarity;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.item.TransformCoreItem;
import com.tormevik.util.TextUtil;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Item tint provider. Transformation cores take their DNA's rarity color on
 * every layer; other items only tint layer 1 (rarity color for mob DNA, fixed
 * colors for the purifying serum and blood samples) and leave the rest white.
 */
public class DnaItemColors implements ItemColor {

    /**
     * The rarity of a mob's DNA: the client cache first, then the config
     * manager, and {@link DnaRarity#COMMON} when the definition is unknown.
     */
    public static DnaRarity rarityOfMob(String mobKey) {
        // Lookups use the "tormevik:" namespace prepended to the bare mob key, so callers must
        // pass the key without a namespace.
        MobDnaDefinition def =
                ClientMobDnaCache.get("tormevik:" + mobKey);
        if (def == null) def = MobDnaConfigManager.get("tormevik:" + mobKey);
        return def == null ? DnaRarity.COMMON : DnaRarity.of(def.rarity);
    }

    @Override
    public int getColor(ItemStack stack, int tintIndex) {
        // Tints are returned fully opaque.
        return 0xFF000000 | (rgb(stack, tintIndex) & 0x00FFFFFF);
    }

    private static int rgb(ItemStack stack, int tintIndex) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // An item with no registry key gets no tint (white).
        if (id == null) return 0xFFFFFF;
        String path = id.getPath();
        if (path.equals("transformation_core")) {
            // Tint is just the rarity color of the stored DNA.
            String dnaId = TransformCoreItem.getDnaId(stack);
            // An empty DNA id means the core holds no DNA; it shows as COMMON without any lookup.
            DnaRarity rarity = dnaId.isEmpty()
                    ? DnaRarity.COMMON
                    : rarityOfMob(TextUtil.stripNamespace(dnaId));
            return rarity.color;
        }
        if (tintIndex != 1) return 0xFFFFFF;
        if (path.equals("purifying_serum")) return PURIFIER_PINK;
        if (path.startsWith("blood_sample_")) return BLOOD_DARK_RED;
        if (path.startsWith("mob_dna_")) {
            // The mob key is whatever follows the prefix, e.g. "mob_dna_zombie" gives "zombie".
            String mobKey = path.substring("mob_dna_".length());
            return rarityOfMob(mobKey).color;
        }
        return 0xFFFFFF;
    }

    private static final int BLOOD_DARK_RED = 0x6E1414;
    private static final int PURIFIER_PINK = 0xEB82BE;
}
