/*
 * Declares every item of the mod in a single deferred item register: five standalone items, then
 * one pair per mob in which a plain sample item comes directly before a DNA item built by
 * MobDnaItem's constructor. Static fields are initialised top to bottom when the class loads, and
 * each one only stores a holder; the game fills the holders once ITEMS has been attached to the
 * mod event bus and the item registry fires. The total is 5 + 63 × 2 = 131 ids, the count
 * StartTest asserts, and 63 equals the number of bundled DNA definitions that the test also
 * counts.
 */
package com.tormevik.registry;

import com.tormevik.item.MobDnaItem;
import com.tormevik.item.SoroPurificadorItem;
import com.tormevik.item.SyringeEmptyItem;
import com.tormevik.item.TransformCoreItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registration of DNA Genesis items.
 *
 * <p>Each id is its field's name in lower case. Every mob of the bundled DNA definitions has a
 * blood sample ({@code blood_sample_<mob>}) and a DNA item ({@code mob_dna_<mob>}); the station,
 * the syringe and {@link MobDnaItem} find them by these paths.</p>
 */
public final class ModItems {

    /**
     * Holds only static registration fields and is never instantiated.
     */
    private ModItems() {}

    /** Deferred register for items under the "tormevik" namespace. */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("tormevik");

    /**
     * This works only because ITEMS is declared above: static fields are initialised in textual
     * order, so moving ITEMS below this line would leave it null here and class initialisation
     * would fail with a NullPointerException. registerItem passes the constructor a fresh default
     * Item.Properties, so any non-default setting has to come from inside that constructor.
     */
    public static final DeferredItem<SyringeEmptyItem> SYRINGE_EMPTY = ITEMS.registerItem("syringe_empty", SyringeEmptyItem::new);
    /**
     * The registry id is purifying_serum regardless of the Java class name; models, lang keys and
     * recipes refer to the id, so renaming the class changes nothing for them but changing this
     * string breaks any data file that names it.
     */
    public static final DeferredItem<SoroPurificadorItem> PURIFYING_SERUM = ITEMS.registerItem("purifying_serum", SoroPurificadorItem::new);
    /**
     * registerSimpleItem builds a bare Item with default properties, so the empty core behaves
     * like any plain vanilla item; code that needs to recognise it has to compare with this
     * holder, since it has no class of its own to test with instanceof.
     */
    public static final DeferredItem<Item> EMPTY_CORE = ITEMS.registerSimpleItem("empty_core");
    /**
     * The item id is transformation_core while the recipe serializer StartTest looks up is
     * tormevik:transform_core; item and serializer live in different registries, so the two names
     * need not agree and renaming one does not affect the other.
     */
    public static final DeferredItem<TransformCoreItem> TRANSFORMATION_CORE = ITEMS.registerItem("transformation_core", TransformCoreItem::new);
    /**
     * registerSimpleBlockItem registers a BlockItem under this name bound to the block holder,
     * giving block and item the same id tormevik:extraction_station. Reading
     * ModBlocks.EXTRACTION_STATION here triggers ModBlocks' own static initialisation, which is
     * harmless because only the holder is stored; the block is resolved when items register, and
     * the game registers blocks before items.
     */
    public static final DeferredItem<BlockItem> EXTRACTION_STATION_ITEM =
            ITEMS.registerSimpleBlockItem("extraction_station", ModBlocks.EXTRACTION_STATION);

    /**
     * Start of the per-mob pairs. The suffix after blood_sample_ and mob_dna_ must be spelled
     * identically in both ids, because the pair is matched by that text; the compiler does not
     * check these strings, so a typo in one half still registers and only breaks the pairing at
     * run time.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_ENDERMAN = ITEMS.registerSimpleItem("blood_sample_enderman");
    /**
     * One MobDnaItem class serves all 63 DNA items and this constructor call carries nothing
     * mob-specific, so in this declaration the registered name is the only thing that tells, for
     * example, the enderman DNA from the zombie DNA.
     */
    public static final DeferredItem<MobDnaItem> MOB_DNA_ENDERMAN = ITEMS.registerItem("mob_dna_enderman", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_ZOMBIE = ITEMS.registerSimpleItem("blood_sample_zombie");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ZOMBIE = ITEMS.registerItem("mob_dna_zombie", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SPIDER = ITEMS.registerSimpleItem("blood_sample_spider");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SPIDER = ITEMS.registerItem("mob_dna_spider", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_CREEPER = ITEMS.registerSimpleItem("blood_sample_creeper");
    public static final DeferredItem<MobDnaItem> MOB_DNA_CREEPER = ITEMS.registerItem("mob_dna_creeper", MobDnaItem::new);
    /**
     * The cow definition is the one StartTest reads to check mission scaling; nothing in this file
     * consults the mob definitions, so changing that config leaves these two items as they are.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_COW = ITEMS.registerSimpleItem("blood_sample_cow");
    public static final DeferredItem<MobDnaItem> MOB_DNA_COW = ITEMS.registerItem("mob_dna_cow", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_RABBIT = ITEMS.registerSimpleItem("blood_sample_rabbit");
    public static final DeferredItem<MobDnaItem> MOB_DNA_RABBIT = ITEMS.registerItem("mob_dna_rabbit", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_HORSE = ITEMS.registerSimpleItem("blood_sample_horse");
    public static final DeferredItem<MobDnaItem> MOB_DNA_HORSE = ITEMS.registerItem("mob_dna_horse", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SHEEP = ITEMS.registerSimpleItem("blood_sample_sheep");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SHEEP = ITEMS.registerItem("mob_dna_sheep", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_CHICKEN = ITEMS.registerSimpleItem("blood_sample_chicken");
    public static final DeferredItem<MobDnaItem> MOB_DNA_CHICKEN = ITEMS.registerItem("mob_dna_chicken", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_DONKEY = ITEMS.registerSimpleItem("blood_sample_donkey");
    public static final DeferredItem<MobDnaItem> MOB_DNA_DONKEY = ITEMS.registerItem("mob_dna_donkey", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_LLAMA = ITEMS.registerSimpleItem("blood_sample_llama");
    public static final DeferredItem<MobDnaItem> MOB_DNA_LLAMA = ITEMS.registerItem("mob_dna_llama", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_CAT = ITEMS.registerSimpleItem("blood_sample_cat");
    public static final DeferredItem<MobDnaItem> MOB_DNA_CAT = ITEMS.registerItem("mob_dna_cat", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_FOX = ITEMS.registerSimpleItem("blood_sample_fox");
    public static final DeferredItem<MobDnaItem> MOB_DNA_FOX = ITEMS.registerItem("mob_dna_fox", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_TURTLE = ITEMS.registerSimpleItem("blood_sample_turtle");
    public static final DeferredItem<MobDnaItem> MOB_DNA_TURTLE = ITEMS.registerItem("mob_dna_turtle", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_PARROT = ITEMS.registerSimpleItem("blood_sample_parrot");
    public static final DeferredItem<MobDnaItem> MOB_DNA_PARROT = ITEMS.registerItem("mob_dna_parrot", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_AXOLOTL = ITEMS.registerSimpleItem("blood_sample_axolotl");
    public static final DeferredItem<MobDnaItem> MOB_DNA_AXOLOTL = ITEMS.registerItem("mob_dna_axolotl", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_FROG = ITEMS.registerSimpleItem("blood_sample_frog");
    public static final DeferredItem<MobDnaItem> MOB_DNA_FROG = ITEMS.registerItem("mob_dna_frog", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_GOAT = ITEMS.registerSimpleItem("blood_sample_goat");
    public static final DeferredItem<MobDnaItem> MOB_DNA_GOAT = ITEMS.registerItem("mob_dna_goat", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_CAMEL = ITEMS.registerSimpleItem("blood_sample_camel");
    public static final DeferredItem<MobDnaItem> MOB_DNA_CAMEL = ITEMS.registerItem("mob_dna_camel", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SNIFFER = ITEMS.registerSimpleItem("blood_sample_sniffer");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SNIFFER = ITEMS.registerItem("mob_dna_sniffer", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SQUID = ITEMS.registerSimpleItem("blood_sample_squid");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SQUID = ITEMS.registerItem("mob_dna_squid", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_BAT = ITEMS.registerSimpleItem("blood_sample_bat");
    public static final DeferredItem<MobDnaItem> MOB_DNA_BAT = ITEMS.registerItem("mob_dna_bat", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_STRIDER = ITEMS.registerSimpleItem("blood_sample_strider");
    public static final DeferredItem<MobDnaItem> MOB_DNA_STRIDER = ITEMS.registerItem("mob_dna_strider", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_ALLAY = ITEMS.registerSimpleItem("blood_sample_allay");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ALLAY = ITEMS.registerItem("mob_dna_allay", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_PIG = ITEMS.registerSimpleItem("blood_sample_pig");
    public static final DeferredItem<MobDnaItem> MOB_DNA_PIG = ITEMS.registerItem("mob_dna_pig", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_PANDA = ITEMS.registerSimpleItem("blood_sample_panda");
    public static final DeferredItem<MobDnaItem> MOB_DNA_PANDA = ITEMS.registerItem("mob_dna_panda", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_OCELOT = ITEMS.registerSimpleItem("blood_sample_ocelot");
    public static final DeferredItem<MobDnaItem> MOB_DNA_OCELOT = ITEMS.registerItem("mob_dna_ocelot", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_WOLF = ITEMS.registerSimpleItem("blood_sample_wolf");
    public static final DeferredItem<MobDnaItem> MOB_DNA_WOLF = ITEMS.registerItem("mob_dna_wolf", MobDnaItem::new);
    /**
     * Items are registered whether or not a definition loads. When bee.json is malformed, as
     * StartTest arranges, both bee items still exist while MobDnaConfigManager.get("tormevik:bee")
     * returns null, and TextUtil.mobEntityType then falls back to minecraft: plus the stripped
     * path, giving minecraft:bee.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_BEE = ITEMS.registerSimpleItem("blood_sample_bee");
    public static final DeferredItem<MobDnaItem> MOB_DNA_BEE = ITEMS.registerItem("mob_dna_bee", MobDnaItem::new);
    /**
     * The suffix has two words, so the whole tail after the prefix is the mob path: polar_bear,
     * not bear. If no entity type matched, TextUtil.humanize would turn polar_bear into "Polar
     * Bear" for display.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_POLAR_BEAR = ITEMS.registerSimpleItem("blood_sample_polar_bear");
    public static final DeferredItem<MobDnaItem> MOB_DNA_POLAR_BEAR = ITEMS.registerItem("mob_dna_polar_bear", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_DOLPHIN = ITEMS.registerSimpleItem("blood_sample_dolphin");
    public static final DeferredItem<MobDnaItem> MOB_DNA_DOLPHIN = ITEMS.registerItem("mob_dna_dolphin", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_PIGLIN = ITEMS.registerSimpleItem("blood_sample_piglin");
    public static final DeferredItem<MobDnaItem> MOB_DNA_PIGLIN = ITEMS.registerItem("mob_dna_piglin", MobDnaItem::new);
    /**
     * The suffix zombified_piglin contains underscores of its own, so it must be read as the whole
     * tail of the id; the bundled-definition test requires tormevik:zombified_piglin to name
     * minecraft:zombified_piglin, so the DNA id path and the vanilla entity path are the same
     * text.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_ZOMBIFIED_PIGLIN = ITEMS.registerSimpleItem("blood_sample_zombified_piglin");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ZOMBIFIED_PIGLIN = ITEMS.registerItem("mob_dna_zombified_piglin", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_IRON_GOLEM = ITEMS.registerSimpleItem("blood_sample_iron_golem");
    public static final DeferredItem<MobDnaItem> MOB_DNA_IRON_GOLEM = ITEMS.registerItem("mob_dna_iron_golem", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_ZOMBIE_VILLAGER = ITEMS.registerSimpleItem("blood_sample_zombie_villager");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ZOMBIE_VILLAGER = ITEMS.registerItem("mob_dna_zombie_villager", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_HUSK = ITEMS.registerSimpleItem("blood_sample_husk");
    public static final DeferredItem<MobDnaItem> MOB_DNA_HUSK = ITEMS.registerItem("mob_dna_husk", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_DROWNED = ITEMS.registerSimpleItem("blood_sample_drowned");
    public static final DeferredItem<MobDnaItem> MOB_DNA_DROWNED = ITEMS.registerItem("mob_dna_drowned", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SKELETON = ITEMS.registerSimpleItem("blood_sample_skeleton");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SKELETON = ITEMS.registerItem("mob_dna_skeleton", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_STRAY = ITEMS.registerSimpleItem("blood_sample_stray");
    public static final DeferredItem<MobDnaItem> MOB_DNA_STRAY = ITEMS.registerItem("mob_dna_stray", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_CAVE_SPIDER = ITEMS.registerSimpleItem("blood_sample_cave_spider");
    public static final DeferredItem<MobDnaItem> MOB_DNA_CAVE_SPIDER = ITEMS.registerItem("mob_dna_cave_spider", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SLIME = ITEMS.registerSimpleItem("blood_sample_slime");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SLIME = ITEMS.registerItem("mob_dna_slime", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_WITCH = ITEMS.registerSimpleItem("blood_sample_witch");
    public static final DeferredItem<MobDnaItem> MOB_DNA_WITCH = ITEMS.registerItem("mob_dna_witch", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_ENDERMITE = ITEMS.registerSimpleItem("blood_sample_endermite");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ENDERMITE = ITEMS.registerItem("mob_dna_endermite", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SILVERFISH = ITEMS.registerSimpleItem("blood_sample_silverfish");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SILVERFISH = ITEMS.registerItem("mob_dna_silverfish", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_PILLAGER = ITEMS.registerSimpleItem("blood_sample_pillager");
    public static final DeferredItem<MobDnaItem> MOB_DNA_PILLAGER = ITEMS.registerItem("mob_dna_pillager", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_VINDICATOR = ITEMS.registerSimpleItem("blood_sample_vindicator");
    public static final DeferredItem<MobDnaItem> MOB_DNA_VINDICATOR = ITEMS.registerItem("mob_dna_vindicator", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_EVOKER = ITEMS.registerSimpleItem("blood_sample_evoker");
    public static final DeferredItem<MobDnaItem> MOB_DNA_EVOKER = ITEMS.registerItem("mob_dna_evoker", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_VEX = ITEMS.registerSimpleItem("blood_sample_vex");
    public static final DeferredItem<MobDnaItem> MOB_DNA_VEX = ITEMS.registerItem("mob_dna_vex", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_RAVAGER = ITEMS.registerSimpleItem("blood_sample_ravager");
    public static final DeferredItem<MobDnaItem> MOB_DNA_RAVAGER = ITEMS.registerItem("mob_dna_ravager", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_GHAST = ITEMS.registerSimpleItem("blood_sample_ghast");
    public static final DeferredItem<MobDnaItem> MOB_DNA_GHAST = ITEMS.registerItem("mob_dna_ghast", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_BLAZE = ITEMS.registerSimpleItem("blood_sample_blaze");
    public static final DeferredItem<MobDnaItem> MOB_DNA_BLAZE = ITEMS.registerItem("mob_dna_blaze", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_MAGMA_CUBE = ITEMS.registerSimpleItem("blood_sample_magma_cube");
    public static final DeferredItem<MobDnaItem> MOB_DNA_MAGMA_CUBE = ITEMS.registerItem("mob_dna_magma_cube", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_HOGLIN = ITEMS.registerSimpleItem("blood_sample_hoglin");
    public static final DeferredItem<MobDnaItem> MOB_DNA_HOGLIN = ITEMS.registerItem("mob_dna_hoglin", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_ZOGLIN = ITEMS.registerSimpleItem("blood_sample_zoglin");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ZOGLIN = ITEMS.registerItem("mob_dna_zoglin", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_PIGLIN_BRUTE = ITEMS.registerSimpleItem("blood_sample_piglin_brute");
    public static final DeferredItem<MobDnaItem> MOB_DNA_PIGLIN_BRUTE = ITEMS.registerItem("mob_dna_piglin_brute", MobDnaItem::new);
    /**
     * wither_skeleton and wither are distinct mobs whose ids share a prefix; only the wither
     * further down is in the boss set StartTest checks, so the wither_skeleton definition must
     * leave requires_boss_defeated false.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_WITHER_SKELETON = ITEMS.registerSimpleItem("blood_sample_wither_skeleton");
    public static final DeferredItem<MobDnaItem> MOB_DNA_WITHER_SKELETON = ITEMS.registerItem("mob_dna_wither_skeleton", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_GUARDIAN = ITEMS.registerSimpleItem("blood_sample_guardian");
    public static final DeferredItem<MobDnaItem> MOB_DNA_GUARDIAN = ITEMS.registerItem("mob_dna_guardian", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_ELDER_GUARDIAN = ITEMS.registerSimpleItem("blood_sample_elder_guardian");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ELDER_GUARDIAN = ITEMS.registerItem("mob_dna_elder_guardian", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_PHANTOM = ITEMS.registerSimpleItem("blood_sample_phantom");
    public static final DeferredItem<MobDnaItem> MOB_DNA_PHANTOM = ITEMS.registerItem("mob_dna_phantom", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_SHULKER = ITEMS.registerSimpleItem("blood_sample_shulker");
    public static final DeferredItem<MobDnaItem> MOB_DNA_SHULKER = ITEMS.registerItem("mob_dna_shulker", MobDnaItem::new);
    /**
     * The last three pairs, warden, wither and ender dragon, are the mobs whose bundled
     * definitions must set requires_boss_defeated according to StartTest; registration here treats
     * them like every other mob, so any gating happens outside item registration.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_WARDEN = ITEMS.registerSimpleItem("blood_sample_warden");
    public static final DeferredItem<MobDnaItem> MOB_DNA_WARDEN = ITEMS.registerItem("mob_dna_warden", MobDnaItem::new);
    public static final DeferredItem<Item> BLOOD_SAMPLE_WITHER = ITEMS.registerSimpleItem("blood_sample_wither");
    public static final DeferredItem<MobDnaItem> MOB_DNA_WITHER = ITEMS.registerItem("mob_dna_wither", MobDnaItem::new);
    /**
     * Adding a mob means adding a pair after this one and a matching bundled definition. The
     * StartTest counts then change together: 131 items become 133, 63 definitions become 64, and
     * the 62 in the malformed-file test becomes 63.
     */
    public static final DeferredItem<Item> BLOOD_SAMPLE_ENDER_DRAGON = ITEMS.registerSimpleItem("blood_sample_ender_dragon");
    public static final DeferredItem<MobDnaItem> MOB_DNA_ENDER_DRAGON = ITEMS.registerItem("mob_dna_ender_dragon", MobDnaItem::new);
}
