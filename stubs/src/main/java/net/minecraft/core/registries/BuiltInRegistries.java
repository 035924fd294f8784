// Stand-in for Minecraft's BuiltInRegistries: the game's registries, holding the vanilla entries the mod names.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new LinkedHashMap<>();

    public static final Registry<net.minecraft.world.level.block.Block> BLOCK = add(Registries.BLOCK, "air");
    public static final Registry<net.minecraft.world.item.Item> ITEM = add(Registries.ITEM, "air");
    public static final Registry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE, "pig");
    public static final Registry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = add(Registries.MOB_EFFECT, null);
    public static final Registry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTE = add(Registries.ATTRIBUTE, null);
    public static final Registry<net.minecraft.sounds.SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT, null);
    public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = add(Registries.PARTICLE_TYPE, null);
    public static final Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<net.minecraft.world.inventory.MenuType<?>> MENU = add(Registries.MENU, null);
    public static final Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>> RECIPE_SERIALIZER = add(Registries.RECIPE_SERIALIZER, null);
    public static final Registry<net.minecraft.core.component.DataComponentType<?>> DATA_COMPONENT_TYPE = add(Registries.DATA_COMPONENT_TYPE, null);
    public static final Registry<net.minecraft.world.item.CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB, null);

    private BuiltInRegistries() {}

    private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key, String defaultPath) {
        Registry<T> registry = new Registry<>(key, defaultPath == null ? null : ResourceLocation.withDefaultNamespace(defaultPath));
        BY_KEY.put(key, registry);
        return registry;
    }

    /** Registries in the order the host fires their registration. */
    public static Iterable<Registry<?>> all() { return BY_KEY.values(); }

    /** Fills the vanilla entries by loading the classes that declare them. */
    public static void bootstrap() {
        // Only these seven classes are loaded, and the registries are never frozen afterwards, so
        // registering here still works later; the game's bootstrap freezes every built-in
        // registry, and a later register call there throws.
        for (String name : new String[]{"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects",
                "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.sounds.SoundEvents",
                "net.minecraft.core.particles.ParticleTypes"}) {
            try {
                Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
