// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types, and the types they name.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    private static final Map<ResourceKey<DamageType>, Holder.Reference<DamageType>> TYPES = new HashMap<>();

    public static final ResourceKey<DamageType> GENERIC = key("generic", "generic");
    public static final ResourceKey<DamageType> MAGIC = key("magic", "magic");
    public static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic", "indirectMagic");
    public static final ResourceKey<DamageType> WITHER = key("wither", "wither");
    public static final ResourceKey<DamageType> DRAGON_BREATH = key("dragon_breath", "dragonBreath");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack", "player");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion", "explosion");
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion", "explosion.player");
    public static final ResourceKey<DamageType> FALL = key("fall", "fall");
    public static final ResourceKey<DamageType> LAVA = key("lava", "lava");
    public static final ResourceKey<DamageType> DROWN = key("drown", "drown");
    public static final ResourceKey<DamageType> ARROW = key("arrow", "arrow");
    public static final ResourceKey<DamageType> FIREBALL = key("fireball", "fireball");
    public static final ResourceKey<DamageType> FREEZE = key("freeze", "freeze");
    public static final ResourceKey<DamageType> SONIC_BOOM = key("sonic_boom", "sonic_boom");

    private DamageTypes() {}

    private static ResourceKey<DamageType> key(String path, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(path));
        // Every type gets exhaustion 0.1 here; the game's damage type data gives each its own,
        // with 0 for types such as fall and magic.
        TYPES.put(key, new Holder.Reference<>(key, new DamageType(msgId, 0.1f)));
        return key;
    }

    /**
     * Gives null for any key not made above.
     */
    public static Holder.Reference<DamageType> holder(ResourceKey<DamageType> key) { return TYPES.get(key); }
}
