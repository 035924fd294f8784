// Stand-in for Minecraft's DamageTypeTags, with the members the game's tag data gives them.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Members are fixed here in code; the game fills these tags from data packs, which can change
 * them.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_FIRE = tag("is_fire").bind("in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball");
    public static final TagKey<DamageType> IS_PROJECTILE = tag("is_projectile").bind("arrow", "trident", "mob_projectile", "fireball", "unattributed_fireball", "wither_skull", "thrown", "wind_charge");
    public static final TagKey<DamageType> IS_EXPLOSION = tag("is_explosion").bind("explosion", "player_explosion", "fireworks", "bad_respawn_point", "fireball", "wither_skull");
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = tag("bypasses_invulnerability").bind("fell_out_of_world", "generic_kill");

    private DamageTypeTags() {}

    private static TagKey<DamageType> tag(String path) {
        return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(path));
    }
}
