/*
 * Registers one creative inventory tab under the "tormevik" namespace and fills it from a display
 * callback with items held in ModItems. The DeferredRegister collects the tab supplier, and the
 * DeferredHolder resolves to a built tab only after the register has been processed during
 * registration. The title comes from the translation key itemGroup.tormevik, and the icon supplier
 * builds a fresh default stack of the Enderman DNA item each time it is asked. The game runs the
 * displayItems callback when it builds tab contents, which happens after registration, so every
 * get() inside it reads an item that already exists. The order of the accept calls is the order
 * the tab shows.
 */
package com.tormevik.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry for the DNA Genesis creative inventory tab.
 *
 * <p>The tab is populated manually with all DNA Genesis items in a logical
 * order so that players can browse them easily in the creative menu.</p>
 */
public final class ModCreativeTabs {

    /**
     * The private constructor stops instances, since the class only carries static registry fields
     * that are set up when it is first loaded.
     */
    private ModCreativeTabs() {}

    /** Deferred register for custom creative tabs. */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "tormevik");

    /**
     * The main DNA Genesis creative tab.
     * Contains all items added by this mod in a curated display order.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DNA_GENESIS_TAB =
            CREATIVE_MODE_TABS.register("tormevik_tab",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.tormevik"))
                            .icon(() -> ModItems.MOB_DNA_ENDERMAN.get().getDefaultInstance())
                            .displayItems((parameters, output) -> {
                                // ----------------------------------------
                                // Core items
                                // ----------------------------------------
                                output.accept(ModItems.SYRINGE_EMPTY.get());
                                // Each accept calls get() on its ModItems holder inside the
                                // callback, not when the lambda is created, so the lookup waits
                                // until the tab contents are actually built.
                                output.accept(ModItems.PURIFYING_SERUM.get());
                                // Moving a line inside this core group only changes the slot where
                                // the item appears. It does not change which items the tab holds.
                                output.accept(ModItems.EMPTY_CORE.get());
                                // The core group holds four entries, so the first blood sample
                                // below is the fifth entry of the tab.
                                output.accept(ModItems.TRANSFORMATION_CORE.get());

                                // ----------------------------------------
                                // Blood samples and mob DNA, paired per mob
                                // ----------------------------------------
                                output.accept(ModItems.BLOOD_SAMPLE_ENDERMAN.get());
                                // Enderman DNA is also the tab icon, so renaming or removing
                                // MOB_DNA_ENDERMAN in ModItems breaks both this entry and the icon
                                // supplier.
                                output.accept(ModItems.MOB_DNA_ENDERMAN.get());
                                // This block keeps a fixed rhythm: a mob's blood sample, then that
                                // mob's DNA. Counting from the Enderman sample at offset 0, every
                                // even offset is a sample and every odd one is DNA. The Zombie
                                // pair here takes offsets 2 and 3.
                                output.accept(ModItems.BLOOD_SAMPLE_ZOMBIE.get());
                                output.accept(ModItems.MOB_DNA_ZOMBIE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_SPIDER.get());
                                // An item goes to the accept overload that builds a
                                // default stack of one from the item. Passing an ItemStack would
                                // use the other overload instead.
                                output.accept(ModItems.MOB_DNA_SPIDER.get());
                                // A new mob needs both lines of its pair inserted together.
                                // Inserting only one would push every later sample onto an odd
                                // offset and every later DNA onto an even one, breaking the
                                // alternation the block keeps.
                                output.accept(ModItems.BLOOD_SAMPLE_CREEPER.get());
                                output.accept(ModItems.MOB_DNA_CREEPER.get());
                                output.accept(ModItems.BLOOD_SAMPLE_COW.get());
                                output.accept(ModItems.MOB_DNA_COW.get());
                                output.accept(ModItems.BLOOD_SAMPLE_RABBIT.get());
                                output.accept(ModItems.MOB_DNA_RABBIT.get());
                                output.accept(ModItems.BLOOD_SAMPLE_HORSE.get());
                                output.accept(ModItems.MOB_DNA_HORSE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_SHEEP.get());
                                output.accept(ModItems.MOB_DNA_SHEEP.get());
                                output.accept(ModItems.BLOOD_SAMPLE_CHICKEN.get());
                                output.accept(ModItems.MOB_DNA_CHICKEN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_DONKEY.get());
                                output.accept(ModItems.MOB_DNA_DONKEY.get());
                                output.accept(ModItems.BLOOD_SAMPLE_LLAMA.get());
                                output.accept(ModItems.MOB_DNA_LLAMA.get());
                                output.accept(ModItems.BLOOD_SAMPLE_CAT.get());
                                output.accept(ModItems.MOB_DNA_CAT.get());
                                output.accept(ModItems.BLOOD_SAMPLE_FOX.get());
                                output.accept(ModItems.MOB_DNA_FOX.get());
                                output.accept(ModItems.BLOOD_SAMPLE_TURTLE.get());
                                output.accept(ModItems.MOB_DNA_TURTLE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_PARROT.get());
                                output.accept(ModItems.MOB_DNA_PARROT.get());
                                output.accept(ModItems.BLOOD_SAMPLE_AXOLOTL.get());
                                output.accept(ModItems.MOB_DNA_AXOLOTL.get());
                                output.accept(ModItems.BLOOD_SAMPLE_FROG.get());
                                output.accept(ModItems.MOB_DNA_FROG.get());
                                output.accept(ModItems.BLOOD_SAMPLE_GOAT.get());
                                output.accept(ModItems.MOB_DNA_GOAT.get());
                                output.accept(ModItems.BLOOD_SAMPLE_CAMEL.get());
                                output.accept(ModItems.MOB_DNA_CAMEL.get());
                                // Nothing sorts these entries, so the tab shows the mobs in
                                // exactly the sequence these lines are written.
                                output.accept(ModItems.BLOOD_SAMPLE_SNIFFER.get());
                                output.accept(ModItems.MOB_DNA_SNIFFER.get());
                                output.accept(ModItems.BLOOD_SAMPLE_SQUID.get());
                                output.accept(ModItems.MOB_DNA_SQUID.get());
                                output.accept(ModItems.BLOOD_SAMPLE_BAT.get());
                                output.accept(ModItems.MOB_DNA_BAT.get());
                                output.accept(ModItems.BLOOD_SAMPLE_STRIDER.get());
                                output.accept(ModItems.MOB_DNA_STRIDER.get());
                                output.accept(ModItems.BLOOD_SAMPLE_ALLAY.get());
                                output.accept(ModItems.MOB_DNA_ALLAY.get());
                                output.accept(ModItems.BLOOD_SAMPLE_PIG.get());
                                output.accept(ModItems.MOB_DNA_PIG.get());
                                output.accept(ModItems.BLOOD_SAMPLE_PANDA.get());
                                output.accept(ModItems.MOB_DNA_PANDA.get());
                                output.accept(ModItems.BLOOD_SAMPLE_OCELOT.get());
                                output.accept(ModItems.MOB_DNA_OCELOT.get());
                                output.accept(ModItems.BLOOD_SAMPLE_WOLF.get());
                                output.accept(ModItems.MOB_DNA_WOLF.get());
                                output.accept(ModItems.BLOOD_SAMPLE_BEE.get());
                                output.accept(ModItems.MOB_DNA_BEE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_POLAR_BEAR.get());
                                output.accept(ModItems.MOB_DNA_POLAR_BEAR.get());
                                output.accept(ModItems.BLOOD_SAMPLE_DOLPHIN.get());
                                output.accept(ModItems.MOB_DNA_DOLPHIN.get());
                                // Each accept here needs its own holder. DeferredHolder.get()
                                // throws when the holder is not bound to a registered entry, so it
                                // never yields a placeholder.
                                output.accept(ModItems.BLOOD_SAMPLE_PIGLIN.get());
                                output.accept(ModItems.MOB_DNA_PIGLIN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_ZOMBIFIED_PIGLIN.get());
                                output.accept(ModItems.MOB_DNA_ZOMBIFIED_PIGLIN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_IRON_GOLEM.get());
                                output.accept(ModItems.MOB_DNA_IRON_GOLEM.get());
                                output.accept(ModItems.BLOOD_SAMPLE_ZOMBIE_VILLAGER.get());
                                output.accept(ModItems.MOB_DNA_ZOMBIE_VILLAGER.get());
                                output.accept(ModItems.BLOOD_SAMPLE_HUSK.get());
                                output.accept(ModItems.MOB_DNA_HUSK.get());
                                output.accept(ModItems.BLOOD_SAMPLE_DROWNED.get());
                                output.accept(ModItems.MOB_DNA_DROWNED.get());
                                output.accept(ModItems.BLOOD_SAMPLE_SKELETON.get());
                                output.accept(ModItems.MOB_DNA_SKELETON.get());
                                output.accept(ModItems.BLOOD_SAMPLE_STRAY.get());
                                output.accept(ModItems.MOB_DNA_STRAY.get());
                                output.accept(ModItems.BLOOD_SAMPLE_CAVE_SPIDER.get());
                                output.accept(ModItems.MOB_DNA_CAVE_SPIDER.get());
                                // Every line in this block has the same shape, and nothing
                                // iterates over the item register. An item added to ModItems does
                                // not appear in this tab until a matching accept line is written
                                // here.
                                output.accept(ModItems.BLOOD_SAMPLE_SLIME.get());
                                output.accept(ModItems.MOB_DNA_SLIME.get());
                                output.accept(ModItems.BLOOD_SAMPLE_WITCH.get());
                                output.accept(ModItems.MOB_DNA_WITCH.get());
                                output.accept(ModItems.BLOOD_SAMPLE_ENDERMITE.get());
                                output.accept(ModItems.MOB_DNA_ENDERMITE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_SILVERFISH.get());
                                output.accept(ModItems.MOB_DNA_SILVERFISH.get());
                                output.accept(ModItems.BLOOD_SAMPLE_PILLAGER.get());
                                output.accept(ModItems.MOB_DNA_PILLAGER.get());
                                output.accept(ModItems.BLOOD_SAMPLE_VINDICATOR.get());
                                output.accept(ModItems.MOB_DNA_VINDICATOR.get());
                                output.accept(ModItems.BLOOD_SAMPLE_EVOKER.get());
                                output.accept(ModItems.MOB_DNA_EVOKER.get());
                                output.accept(ModItems.BLOOD_SAMPLE_VEX.get());
                                output.accept(ModItems.MOB_DNA_VEX.get());
                                output.accept(ModItems.BLOOD_SAMPLE_RAVAGER.get());
                                output.accept(ModItems.MOB_DNA_RAVAGER.get());
                                // Ghast is the 50th pair, with its sample at block offset 98 and
                                // its DNA at 99. Its sample is the 103rd entry of the tab once the
                                // four core items are counted.
                                output.accept(ModItems.BLOOD_SAMPLE_GHAST.get());
                                output.accept(ModItems.MOB_DNA_GHAST.get());
                                output.accept(ModItems.BLOOD_SAMPLE_BLAZE.get());
                                output.accept(ModItems.MOB_DNA_BLAZE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_MAGMA_CUBE.get());
                                output.accept(ModItems.MOB_DNA_MAGMA_CUBE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_HOGLIN.get());
                                output.accept(ModItems.MOB_DNA_HOGLIN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_ZOGLIN.get());
                                output.accept(ModItems.MOB_DNA_ZOGLIN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_PIGLIN_BRUTE.get());
                                output.accept(ModItems.MOB_DNA_PIGLIN_BRUTE.get());
                                output.accept(ModItems.BLOOD_SAMPLE_WITHER_SKELETON.get());
                                output.accept(ModItems.MOB_DNA_WITHER_SKELETON.get());
                                output.accept(ModItems.BLOOD_SAMPLE_GUARDIAN.get());
                                output.accept(ModItems.MOB_DNA_GUARDIAN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_ELDER_GUARDIAN.get());
                                output.accept(ModItems.MOB_DNA_ELDER_GUARDIAN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_PHANTOM.get());
                                output.accept(ModItems.MOB_DNA_PHANTOM.get());
                                // The Shulker pair closes the regular block. With 60 pairs, the
                                // Shulker DNA is the 120th entry of the block and the 124th of the
                                // tab.
                                output.accept(ModItems.BLOOD_SAMPLE_SHULKER.get());
                                output.accept(ModItems.MOB_DNA_SHULKER.get());

                                // ----------------------------------------
                                // Blood samples and mob DNA — special bosses
                                // ----------------------------------------
                                output.accept(ModItems.BLOOD_SAMPLE_WARDEN.get());
                                // The boss pairs keep the same sample-then-DNA order as the block
                                // above. The Warden sample before this line is tab entry 125, and
                                // its DNA here is 126.
                                output.accept(ModItems.MOB_DNA_WARDEN.get());
                                output.accept(ModItems.BLOOD_SAMPLE_WITHER.get());
                                output.accept(ModItems.MOB_DNA_WITHER.get());
                                // The Ender Dragon sample is tab entry 129, and its DNA on the
                                // next line is 130.
                                output.accept(ModItems.BLOOD_SAMPLE_ENDER_DRAGON.get());
                                // After this line the utility group adds a single block item,
                                // EXTRACTION_STATION_ITEM. The tab then lists 131 entries in
                                // total: 4 core, 120 regular, 6 boss and 1 utility.
                                output.accept(ModItems.MOB_DNA_ENDER_DRAGON.get());

                                // ----------------------------------------
                                // Utility block items
                                // ----------------------------------------
                                output.accept(ModItems.EXTRACTION_STATION_ITEM.get());
                            })
                            .build());
}
