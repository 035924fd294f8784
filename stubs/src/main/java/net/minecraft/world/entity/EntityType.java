// Stand-in for Minecraft's EntityType: an entity kind with its factory, size and base attributes (the game's values).
package net.minecraft.world.entity;

import java.util.function.UnaryOperator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /**
     * The game builds each type through EntityType.Builder and also gives it serialize, summon,
     * spawn-distance, tracking-range and required-feature settings. This stub keeps only the
     * factory, category, dimensions and fire immunity, so code that reads those other settings
     * from a real type has nothing to read here.
     */
    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = register("player",
            new EntityType<>(null, MobCategory.MISC, EntityDimensions.scalable(0.6f, 1.8f).withEyeHeight(1.62f), false));
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = register("item",
            new EntityType<>(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC, EntityDimensions.scalable(0.25f, 0.25f), false));
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW = register("arrow",
            new EntityType<>(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC, EntityDimensions.scalable(0.5f, 0.5f), false));
    public static final EntityType<net.minecraft.world.entity.projectile.SmallFireball> SMALL_FIREBALL = register("small_fireball",
            new EntityType<>(net.minecraft.world.entity.projectile.SmallFireball::new, MobCategory.MISC, EntityDimensions.scalable(0.3125f, 0.3125f), false));
    public static final EntityType<net.minecraft.world.entity.projectile.EvokerFangs> EVOKER_FANGS = register("evoker_fangs",
            new EntityType<>(net.minecraft.world.entity.projectile.EvokerFangs::new, MobCategory.MISC, EntityDimensions.scalable(0.5f, 0.8f), false));
    /**
     * Many types here construct a shared class, such as Animal, Monster, Zombie, Guardian, Slime
     * or AbstractSkeleton. The game has a class of its own for each of these, for example Allay,
     * Drowned, Husk, ElderGuardian, MagmaCube and Stray, so type checks on the created entity can
     * come out differently from the game.
     */
    public static final EntityType<net.minecraft.world.entity.animal.Animal> ALLAY = living("allay", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .35f, .6f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .1).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> AXOLOTL = living("axolotl", net.minecraft.world.entity.animal.Animal::new, MobCategory.AXOLOTLS, .75f, .42f, false,
            a -> a.add(Attributes.MAX_HEALTH, 14).add(Attributes.MOVEMENT_SPEED, 1.0).add(Attributes.ATTACK_DAMAGE, 2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> BAT = living("bat", net.minecraft.world.entity.animal.Animal::new, MobCategory.AMBIENT, .5f, .9f, false,
            a -> a.add(Attributes.MAX_HEALTH, 6).add(Attributes.MOVEMENT_SPEED, .1).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> BEE = living("bee", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .7f, .6f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> BLAZE = living("blaze", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .6f, 1.8f, true,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .23).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> CAMEL = living("camel", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, 1.7f, 2.375f, false,
            a -> a.add(Attributes.MAX_HEALTH, 32).add(Attributes.MOVEMENT_SPEED, .09).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.TamableAnimal> CAT = living("cat", net.minecraft.world.entity.TamableAnimal::new, MobCategory.CREATURE, .6f, .7f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> CAVE_SPIDER = living("cave_spider", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .7f, .5f, false,
            a -> a.add(Attributes.MAX_HEALTH, 12).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Chicken> CHICKEN = living("chicken", net.minecraft.world.entity.animal.Chicken::new, MobCategory.CREATURE, .4f, .7f, false,
            a -> a.add(Attributes.MAX_HEALTH, 4).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> COW = living("cow", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .9f, 1.4f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Creeper> CREEPER = living("creeper", net.minecraft.world.entity.monster.Creeper::new, MobCategory.MONSTER, .6f, 1.7f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> DOLPHIN = living("dolphin", net.minecraft.world.entity.animal.Animal::new, MobCategory.WATER_CREATURE, .9f, .6f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, 1.2).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> DONKEY = living("donkey", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, 1.3965f, 1.5f, false,
            a -> a.add(Attributes.MAX_HEALTH, 22).add(Attributes.MOVEMENT_SPEED, .175).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> DROWNED = living("drowned", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .23).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 2).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Guardian> ELDER_GUARDIAN = living("elder_guardian", net.minecraft.world.entity.monster.Guardian::new, MobCategory.MONSTER, 1.9975f, 1.9975f, false,
            a -> a.add(Attributes.MAX_HEALTH, 80).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 8).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.boss.enderdragon.EnderDragon> ENDER_DRAGON = living("ender_dragon", net.minecraft.world.entity.boss.enderdragon.EnderDragon::new, MobCategory.MONSTER, 16f, 8f, true,
            a -> a.add(Attributes.MAX_HEALTH, 200).add(Attributes.MOVEMENT_SPEED, .7).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> ENDERMAN = living("enderman", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .6f, 2.9f, false,
            a -> a.add(Attributes.MAX_HEALTH, 40).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 7).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> ENDERMITE = living("endermite", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .4f, .3f, false,
            a -> a.add(Attributes.MAX_HEALTH, 8).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ATTACK_DAMAGE, 2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> EVOKER = living("evoker", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 24).add(Attributes.MOVEMENT_SPEED, .5).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> FOX = living("fox", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .6f, .7f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> FROG = living("frog", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .5f, .5f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, 1.0).add(Attributes.ATTACK_DAMAGE, 10).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> GHAST = living("ghast", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, 4f, 4f, true,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .7).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> GOAT = living("goat", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .9f, 1.3f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .2).add(Attributes.ATTACK_DAMAGE, 2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Guardian> GUARDIAN = living("guardian", net.minecraft.world.entity.monster.Guardian::new, MobCategory.MONSTER, .85f, .85f, false,
            a -> a.add(Attributes.MAX_HEALTH, 30).add(Attributes.MOVEMENT_SPEED, .5).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    /**
     * Attack knockback is 0 here, while the game gives the hoglin 1.0.
     */
    public static final EntityType<net.minecraft.world.entity.monster.hoglin.Hoglin> HOGLIN = living("hoglin", net.minecraft.world.entity.monster.hoglin.Hoglin::new, MobCategory.MONSTER, 1.3965f, 1.4f, false,
            a -> a.add(Attributes.MAX_HEALTH, 40).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, .6).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> HORSE = living("horse", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, 1.3965f, 1.6f, false,
            a -> a.add(Attributes.MAX_HEALTH, 22).add(Attributes.MOVEMENT_SPEED, .225).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> HUSK = living("husk", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .23).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 2).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.IronGolem> IRON_GOLEM = living("iron_golem", net.minecraft.world.entity.animal.IronGolem::new, MobCategory.MISC, 1.4f, 2.7f, false,
            a -> a.add(Attributes.MAX_HEALTH, 100).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ATTACK_DAMAGE, 15).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 1).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> LLAMA = living("llama", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .9f, 1.87f, false,
            a -> a.add(Attributes.MAX_HEALTH, 22).add(Attributes.MOVEMENT_SPEED, .175).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Slime> MAGMA_CUBE = living("magma_cube", net.minecraft.world.entity.monster.Slime::new, MobCategory.MONSTER, .52f, .52f, true,
            a -> a.add(Attributes.MAX_HEALTH, 1).add(Attributes.MOVEMENT_SPEED, .2).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 3).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> OCELOT = living("ocelot", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .6f, .7f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> PANDA = living("panda", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, 1.3f, 1.25f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .15).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Parrot> PARROT = living("parrot", net.minecraft.world.entity.animal.Parrot::new, MobCategory.CREATURE, .5f, .9f, false,
            a -> a.add(Attributes.MAX_HEALTH, 6).add(Attributes.MOVEMENT_SPEED, .2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> PHANTOM = living("phantom", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .9f, .5f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .7).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> PIG = living("pig", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .9f, .9f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.piglin.Piglin> PIGLIN = living("piglin", net.minecraft.world.entity.monster.piglin.Piglin::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 16).add(Attributes.MOVEMENT_SPEED, .35).add(Attributes.ATTACK_DAMAGE, 5).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.piglin.PiglinBrute> PIGLIN_BRUTE = living("piglin_brute", net.minecraft.world.entity.monster.piglin.PiglinBrute::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 50).add(Attributes.MOVEMENT_SPEED, .35).add(Attributes.ATTACK_DAMAGE, 7).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> PILLAGER = living("pillager", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 24).add(Attributes.MOVEMENT_SPEED, .35).add(Attributes.ATTACK_DAMAGE, 5).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> POLAR_BEAR = living("polar_bear", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, 1.4f, 1.4f, false,
            a -> a.add(Attributes.MAX_HEALTH, 30).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Rabbit> RABBIT = living("rabbit", net.minecraft.world.entity.animal.Rabbit::new, MobCategory.CREATURE, .4f, .5f, false,
            a -> a.add(Attributes.MAX_HEALTH, 3).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    /**
     * Attack knockback is 0 here, while the game gives the ravager 1.5.
     */
    public static final EntityType<net.minecraft.world.entity.monster.Monster> RAVAGER = living("ravager", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, 1.95f, 2.2f, false,
            a -> a.add(Attributes.MAX_HEALTH, 100).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 12).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, .75).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> SHEEP = living("sheep", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .9f, 1.3f, false,
            a -> a.add(Attributes.MAX_HEALTH, 8).add(Attributes.MOVEMENT_SPEED, .23).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> SHULKER = living("shulker", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, 1f, 1f, false,
            a -> a.add(Attributes.MAX_HEALTH, 30).add(Attributes.MOVEMENT_SPEED, .7).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Silverfish> SILVERFISH = living("silverfish", net.minecraft.world.entity.monster.Silverfish::new, MobCategory.MONSTER, .4f, .3f, false,
            a -> a.add(Attributes.MAX_HEALTH, 8).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.AbstractSkeleton> SKELETON = living("skeleton", net.minecraft.world.entity.monster.AbstractSkeleton::new, MobCategory.MONSTER, .6f, 1.99f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Slime> SLIME = living("slime", net.minecraft.world.entity.monster.Slime::new, MobCategory.MONSTER, .52f, .52f, false,
            a -> a.add(Attributes.MAX_HEALTH, 1).add(Attributes.MOVEMENT_SPEED, .2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> SNIFFER = living("sniffer", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, 1.9f, 1.75f, false,
            a -> a.add(Attributes.MAX_HEALTH, 14).add(Attributes.MOVEMENT_SPEED, .1).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> SPIDER = living("spider", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, 1.4f, .9f, false,
            a -> a.add(Attributes.MAX_HEALTH, 16).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 2).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Squid> SQUID = living("squid", net.minecraft.world.entity.animal.Squid::new, MobCategory.WATER_CREATURE, .8f, .8f, false,
            a -> a.add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, .7).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.AbstractSkeleton> STRAY = living("stray", net.minecraft.world.entity.monster.AbstractSkeleton::new, MobCategory.MONSTER, .6f, 1.99f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> STRIDER = living("strider", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, .9f, 1.7f, true,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .175).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Animal> TURTLE = living("turtle", net.minecraft.world.entity.animal.Animal::new, MobCategory.CREATURE, 1.2f, .4f, false,
            a -> a.add(Attributes.MAX_HEALTH, 30).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> VEX = living("vex", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .4f, .8f, true,
            a -> a.add(Attributes.MAX_HEALTH, 14).add(Attributes.MOVEMENT_SPEED, .7).add(Attributes.ATTACK_DAMAGE, 4).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.npc.Villager> VILLAGER = living("villager", net.minecraft.world.entity.npc.Villager::new, MobCategory.MISC, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .5).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> VINDICATOR = living("vindicator", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 24).add(Attributes.MOVEMENT_SPEED, .35).add(Attributes.ATTACK_DAMAGE, 5).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    /**
     * Attack knockback is 0 here, while the game gives the warden 1.5.
     */
    public static final EntityType<net.minecraft.world.entity.monster.warden.Warden> WARDEN = living("warden", net.minecraft.world.entity.monster.warden.Warden::new, MobCategory.MONSTER, .9f, 2.9f, false,
            a -> a.add(Attributes.MAX_HEALTH, 500).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 30).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 1).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> WITCH = living("witch", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 26).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> WITHER = living("wither", net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER, .9f, 3.5f, true,
            a -> a.add(Attributes.MAX_HEALTH, 300).add(Attributes.MOVEMENT_SPEED, .6).add(Attributes.ARMOR, 4).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.AbstractSkeleton> WITHER_SKELETON = living("wither_skeleton", net.minecraft.world.entity.monster.AbstractSkeleton::new, MobCategory.MONSTER, .7f, 2.4f, true,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .25).add(Attributes.ATTACK_DAMAGE, 4).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.animal.Wolf> WOLF = living("wolf", net.minecraft.world.entity.animal.Wolf::new, MobCategory.CREATURE, .6f, .85f, false,
            a -> a.add(Attributes.MAX_HEALTH, 8).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 4).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Monster> ZOGLIN = living("zoglin", net.minecraft.world.entity.monster.Monster::new, MobCategory.MONSTER, 1.3965f, 1.4f, false,
            a -> a.add(Attributes.MAX_HEALTH, 40).add(Attributes.MOVEMENT_SPEED, .3).add(Attributes.ATTACK_DAMAGE, 6).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, .6).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIE = living("zombie", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .23).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 2).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIE_VILLAGER = living("zombie_villager", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, .6f, 1.95f, false,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .23).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 2).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIFIED_PIGLIN = living("zombified_piglin", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, .6f, 1.95f, true,
            a -> a.add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, .23).add(Attributes.ATTACK_DAMAGE, 5).add(Attributes.ARMOR, 2).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0));

    static {
        DefaultAttributes.put(PLAYER, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.ARMOR, 0).add(Attributes.ARMOR_TOUGHNESS, 0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0).add(Attributes.ATTACK_KNOCKBACK, 0).add(Attributes.ATTACK_SPEED, 4)
                .add(Attributes.LUCK).add(Attributes.STEP_HEIGHT).add(Attributes.SCALE).add(Attributes.GRAVITY)
                .add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER).add(Attributes.JUMP_STRENGTH)
                .add(Attributes.FLYING_SPEED, 0.05).add(Attributes.BLOCK_INTERACTION_RANGE).add(Attributes.ENTITY_INTERACTION_RANGE)
                .add(Attributes.BLOCK_BREAK_SPEED).build());
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(id), type);
    }

    private static <T extends LivingEntity> EntityType<T> living(String id, EntityFactory<T> factory, MobCategory category,
            float width, float height, boolean fireImmune, UnaryOperator<AttributeSupplier.Builder> attributes) {
        // Every living type gets scalable dimensions with the default eye height of 0.85 times its
        // height. The game sets explicit eye heights for many types. For the zombie, for example,
        // the game uses 1.74, while this gives 1.95 × 0.85 = 1.6575, so eye-position checks differ
        // for such types.
        EntityType<T> type = register(id, new EntityType<>(factory, category, EntityDimensions.scalable(width, height), fireImmune));
        // The game fills its default attributes inside DefaultAttributes, from a fixed map built
        // out of each mob class's own attribute method. Here each type is put there as it is
        // registered. The common base added here lacks some attributes the game gives every living
        // entity, such as max absorption.
        DefaultAttributes.put(type, attributes.apply(AttributeSupplier.builder().add(Attributes.STEP_HEIGHT).add(Attributes.SCALE)
                .add(Attributes.GRAVITY).add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER)
                .add(Attributes.JUMP_STRENGTH).add(Attributes.FOLLOW_RANGE)).build());
        return type;
    }

    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

    public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public MobCategory getCategory() { return category; }

    public EntityDimensions getDimensions() { return dimensions; }

    public float getWidth() { return dimensions.width(); }

    public float getHeight() { return dimensions.height(); }

    public boolean fireImmune() { return fireImmune; }

    public String getDescriptionId() { return getKey(this).toLanguageKey("entity"); }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }


    /**
     * The game's type prints its description id, such as entity.minecraft.zombie. This stub
     * instead joins "entity." with the key's own string form and does not use getDescriptionId.
     */
    @Override public String toString() { return "entity." + getKey(this); }
}
