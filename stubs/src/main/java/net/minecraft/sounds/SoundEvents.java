// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only the sounds listed here into the sound registry when the class loads, a small part
 * of Minecraft's set.
 */
public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> GENERIC_EXPLODE = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("entity.generic.explode"));
    public static final SoundEvent ALLAY_ITEM_GIVEN = register("entity.allay.item_given");
    public static final SoundEvent ANVIL_LAND = register("block.anvil.land");
    public static final SoundEvent AXOLOTL_SPLASH = register("entity.axolotl.splash");
    public static final SoundEvent BAT_TAKEOFF = register("entity.bat.takeoff");
    public static final SoundEvent BEE_STING = register("entity.bee.sting");
    public static final SoundEvent BLAZE_SHOOT = register("entity.blaze.shoot");
    public static final SoundEvent CAMEL_DASH = register("entity.camel.dash");
    public static final SoundEvent CAT_HISS = register("entity.cat.hiss");
    public static final SoundEvent CHICKEN_AMBIENT = register("entity.chicken.ambient");
    public static final SoundEvent CHICKEN_EGG = register("entity.chicken.egg");
    public static final SoundEvent COW_HURT = register("entity.cow.hurt");
    public static final SoundEvent CROSSBOW_SHOOT = register("item.crossbow.shoot");
    public static final SoundEvent DOLPHIN_JUMP = register("entity.dolphin.jump");
    public static final SoundEvent DONKEY_HURT = register("entity.donkey.hurt");
    public static final SoundEvent ELDER_GUARDIAN_CURSE = register("entity.elder_guardian.curse");
    public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");
    public static final SoundEvent ENDER_DRAGON_SHOOT = register("entity.ender_dragon.shoot");
    public static final SoundEvent EVOKER_CAST_SPELL = register("entity.evoker.cast_spell");
    public static final SoundEvent EVOKER_PREPARE_ATTACK = register("entity.evoker.prepare_attack");
    public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
    public static final SoundEvent FOX_AGGRO = register("entity.fox.aggro");
    public static final SoundEvent FROG_TONGUE = register("entity.frog.tongue");
    public static final SoundEvent GHAST_SHOOT = register("entity.ghast.shoot");
    public static final SoundEvent GOAT_LONG_JUMP = register("entity.goat.long_jump");
    public static final SoundEvent GUARDIAN_ATTACK = register("entity.guardian.attack");
    public static final SoundEvent HOGLIN_ANGRY = register("entity.hoglin.angry");
    public static final SoundEvent HORSE_GALLOP = register("entity.horse.gallop");
    public static final SoundEvent HUSK_AMBIENT = register("entity.husk.ambient");
    public static final SoundEvent IRON_GOLEM_ATTACK = register("entity.iron_golem.attack");
    public static final SoundEvent LLAMA_SPIT = register("entity.llama.spit");
    public static final SoundEvent MAGMA_CUBE_JUMP = register("entity.magma_cube.jump");
    public static final SoundEvent MAGMA_CUBE_SQUISH = register("entity.magma_cube.squish");
    public static final SoundEvent OCELOT_AMBIENT = register("entity.ocelot.ambient");
    public static final SoundEvent PANDA_BITE = register("entity.panda.bite");
    public static final SoundEvent PARROT_IMITATE_CREEPER = register("entity.parrot.imitate_creeper");
    public static final SoundEvent PHANTOM_BITE = register("entity.phantom.bite");
    public static final SoundEvent PHANTOM_SWOOP = register("entity.phantom.swoop");
    public static final SoundEvent PIGLIN_ADMIRING_ITEM = register("entity.piglin.admiring_item");
    public static final SoundEvent PIGLIN_BRUTE_ANGRY = register("entity.piglin_brute.angry");
    public static final SoundEvent PIG_AMBIENT = register("entity.pig.ambient");
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = register("entity.player.attack_knockback");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = register("entity.player.attack_sweep");
    public static final SoundEvent PLAYER_LEVELUP = register("entity.player.levelup");
    public static final SoundEvent PLAYER_SPLASH_HIGH_SPEED = register("entity.player.splash_high_speed");
    public static final SoundEvent POLAR_BEAR_WARNING = register("entity.polar_bear.warning");
    public static final SoundEvent RABBIT_JUMP = register("entity.rabbit.jump");
    public static final SoundEvent RAVAGER_ATTACK = register("entity.ravager.attack");
    public static final SoundEvent RAVAGER_ROAR = register("entity.ravager.roar");
    public static final SoundEvent SHEEP_AMBIENT = register("entity.sheep.ambient");
    public static final SoundEvent SHULKER_BULLET_HIT = register("entity.shulker_bullet.hit");
    public static final SoundEvent SHULKER_SHOOT = register("entity.shulker.shoot");
    public static final SoundEvent SILVERFISH_AMBIENT = register("entity.silverfish.ambient");
    public static final SoundEvent SKELETON_SHOOT = register("entity.skeleton.shoot");
    public static final SoundEvent SLIME_JUMP = register("entity.slime.jump");
    public static final SoundEvent SLIME_SQUISH = register("entity.slime.squish");
    public static final SoundEvent SNIFFER_DIGGING = register("entity.sniffer.digging");
    public static final SoundEvent SPIDER_AMBIENT = register("entity.spider.ambient");
    public static final SoundEvent SPLASH_POTION_BREAK = register("entity.splash_potion.break");
    public static final SoundEvent SQUID_SQUIRT = register("entity.squid.squirt");
    public static final SoundEvent STRAY_AMBIENT = register("entity.stray.ambient");
    public static final SoundEvent STRIDER_HAPPY = register("entity.strider.happy");
    public static final SoundEvent TURTLE_SHAMBLE = register("entity.turtle.shamble");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = register("ui.toast.challenge_complete");
    public static final SoundEvent VEX_CHARGE = register("entity.vex.charge");
    public static final SoundEvent WITCH_DRINK = register("entity.witch.drink");
    public static final SoundEvent WITCH_THROW = register("entity.witch.throw");
    public static final SoundEvent WITHER_HURT = register("entity.wither.hurt");
    public static final SoundEvent WITHER_SHOOT = register("entity.wither.shoot");
    public static final SoundEvent WITHER_SKELETON_HURT = register("entity.wither_skeleton.hurt");
    public static final SoundEvent WOLF_HOWL = register("entity.wolf.howl");
    public static final SoundEvent ZOGLIN_ANGRY = register("entity.zoglin.angry");
    public static final SoundEvent ZOMBIE_ATTACK_IRON_DOOR = register("entity.zombie.attack_iron_door");
    public static final SoundEvent ZOMBIE_VILLAGER_CURE = register("entity.zombie_villager.cure");
    public static final SoundEvent ZOMBIFIED_PIGLIN_ANGRY = register("entity.zombified_piglin.angry");

    private SoundEvents() {}

    private static SoundEvent register(String id) {
        ResourceLocation rl = ResourceLocation.withDefaultNamespace(id);
        return BuiltInRegistries.SOUND_EVENT.register(rl, SoundEvent.createVariableRangeEvent(rl));
    }
}
