package com.tormevik.data;

import com.tormevik.Config;

import net.minecraft.network.chat.Component;

public enum DnaRarity {
    COMMON("common", 0xBFC7CC),
    UNCOMMON("uncommon", 0x5AC86E),
    RARE("rare", 0x4FA3FF),
    EPIC("epic", 0xB45CFF),
    LEGENDARY("legendary", 0xFFAA33);

    public final String id;
    public final int color;

    DnaRarity(String id, int color) {
        this.id = id;
        this.color = color;
    }

    /** Server-config extraction chance (0..1) for this rarity. */
    public double extractionChance() {
        return switch (this) {
            case COMMON -> Config.chanceCommon;
            case UNCOMMON -> Config.chanceUncommon;
            case RARE -> Config.chanceRare;
            case EPIC -> Config.chanceEpic;
            case LEGENDARY -> Config.chanceLegendary;
        };
    }

    /** Resolves a rarity id; also accepts the legacy Portuguese names. Unknown ids fall back to COMMON. */
    public static DnaRarity of(String id) {
        for (DnaRarity rarity : values()) {
            if (rarity.id.equals(id)) return rarity;
        }
        // The loop never matches a null id, so null is mapped to "" before the string switch,
        // which would otherwise throw, and ends up as COMMON.
        return switch (id == null ? "" : id) {
            case "incomum" -> UNCOMMON;
            case "raro" -> RARE;
            case "epico" -> EPIC;
            case "lendario" -> LEGENDARY;
            default -> COMMON;
        };
    }

    /**
     * Rounds to the nearest whole percent, with halves going up: a chance of 0.125 gives 13 and
     * 0.004 gives 0.
     */
    public int percent() {
        return (int) Math.round(extractionChance() * 100.0);
    }

    /** Translatable name, resolved against the receiving client's own language. */
    public Component displayName() {
        return Component.translatable("rarity.tormevik." + id);
    }
}
