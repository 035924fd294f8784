package com.tormevik.util;

import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/** Text helpers for ids and mob names. */
public final class TextUtil {

    private TextUtil() {}

    /** "zombie_villager" becomes "Zombie Villager". */
    public static String humanize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return sb.toString();
    }

    /** "tormevik:zombie" becomes "zombie"; an id without a colon is returned as it is. */
    public static String stripNamespace(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? id : id.substring(colon + 1);
    }

    /**
     * The entity type the DNA definition's mob names, or minecraft:(path) without a definition; null when the
     * registry holds no such type.
     */
    public static EntityType<?> mobEntityType(String dnaId) {
        MobDnaDefinition def = MobDnaConfigManager.get(dnaId);
        String mob = def != null && def.mob != null ? def.mob : "minecraft:" + stripNamespace(dnaId);
        ResourceLocation id = ResourceLocation.tryParse(mob);
        // ENTITY_TYPE is a defaulted registry: an unknown id would give its default, so check the id first.
        if (id == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(id)) return null;
        return BuiltInRegistries.ENTITY_TYPE.get(id);
    }

    /** The mob's name, or the humanized path of the DNA id when no entity type matches. */
    public static Component mobDisplayName(String dnaId) {
        EntityType<?> type = mobEntityType(dnaId);
        return type != null ? type.getDescription() : Component.literal(humanize(stripNamespace(dnaId)));
    }
}
