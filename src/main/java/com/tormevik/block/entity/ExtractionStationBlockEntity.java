package com.tormevik.block.entity;

import com.tormevik.Config;
import com.tormevik.block.ExtractionStationBlock;
import com.tormevik.block.menu.ExtractionStationMenu;
import com.tormevik.data.DnaRarity;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.registry.ModBlockEntities;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * The Extraction Station. Converts a Blood Sample into a Mob DNA
 * Extract over a configurable time with visible progress. Owns a two-slot internal
 * inventory (0 = input, 1 = output) and syncs progress to the client via a
 * {@link ContainerData} so the GUI progress bar stays updated.
 *
 * <p>Processing happens server-side in {@link #process()}: each tick it advances the
 * progress, and on completion rolls the rarity-based extraction chance. On
 * failure the sample is still consumed and nothing is produced.</p>
 */
public class ExtractionStationBlockEntity extends BlockEntity implements MenuProvider, WorldlyContainer {

    /** Automation I/O mode for a side: side disabled, no automation. */
    public static final int MODE_OFF = 0;
    /** Accept inserters into the input slot. */
    public static final int MODE_INPUT = 1;
    /** Feed output to extractors. */
    public static final int MODE_OUTPUT = 2;
    /** Accept inserters and feed extractors. */
    public static final int MODE_BOTH = 3;
    /** Number of configurable sides (vertical + 4 relative). */
    public static final int SIDE_COUNT = 6;

    /**
     * These shared arrays are returned directly from getSlotsForFace, so callers must not modify
     * them.
     */
    private static final int[] NO_SLOTS = new int[0];
    private static final int[] INPUT_SLOTS = {0};
    private static final int[] OUTPUT_SLOTS = {1};
    private static final int[] BOTH_SLOTS = {0, 1};
    /** Per-side mode indexed by relative side (0=bottom,1=top,2=front,3=back,4=left,5=right). Default: bottom = output. */
    private final int[] sideModes = {MODE_OUTPUT, MODE_INPUT, MODE_INPUT, MODE_INPUT, MODE_INPUT, MODE_INPUT};

    /**
     * Maps a world direction to a side index 0..5 for sideModes. Up and down never depend on
     * facing. Without a FACING property the front is taken as north. The clockwise neighbour of
     * the front is index 4, and the only remaining direction falls through to 5.
     */
    private int relativeSide(Direction world) {
        if (world.getAxis().isVertical()) {
            return world == Direction.DOWN ? 0 : 1;
        }
        // Resolve front from the block state's facing.
        Direction frontDir = getBlockState().hasProperty(ExtractionStationBlock.FACING)
                ? getBlockState().getValue(ExtractionStationBlock.FACING) : Direction.NORTH;
        if (world == frontDir) {
            return 2;
        }
        if (world == frontDir.getOpposite()) {
            return 3;
        }
        Direction left = frontDir.getClockWise();
        return (world == left) ? 4 : 5;
    }

    private static boolean allowsInput(int mode) {
        return mode == MODE_INPUT || mode == MODE_BOTH;
    }

    private static boolean allowsOutput(int mode) {
        return mode == MODE_OUTPUT || mode == MODE_BOTH;
    }

    private static final Random RANDOM = new Random();

    /**
     * Forwarding setChanged makes every slot edit mark the block entity dirty, so inventory
     * changes get saved.
     */
    private final SimpleContainer inventory = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            super.setChanged();
            ExtractionStationBlockEntity.this.setChanged();
        }
    };

    private int progress = 0;
    private int maxProgress = 200;

    // Cached per-input resolution so the definition is only looked up when the sample item changes.
    private Item cachedInputItem = null;
    private MobDnaDefinition cachedDef = null;
    private Item cachedOutputItem = null;

    /** Eight ints synced to the menu: progress, maxProgress, and six per-side automation modes. */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                // Indices 2..7 map to sideModes[0..5]. Any other index reads as 0 instead of
                // throwing.
                default -> (index >= 2 && index < 8) ? sideModes[index - 2] : 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
                default -> {
                    if (index >= 2 && index < 8) {
                        // floorMod keeps any synced value in the 0..3 mode range, even a negative
                        // one. For example, -1 becomes 3 (MODE_BOTH) and 5 becomes 1.
                        sideModes[index - 2] = Math.floorMod(value, 4);
                        setChanged();
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // 2 progress values + 6 side modes = 8. This must match the index range used by get
            // and set.
            return 2 + SIDE_COUNT;
        }
    };

    public ExtractionStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.EXTRACTION_STATION.get(), pos, state);
    }

    public Container getInventory() {
        return inventory;
    }

    @Override
    public int getContainerSize() {
        return inventory.getContainerSize();
    }

    @Override
    public boolean isEmpty() {
        return inventory.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return inventory.getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return inventory.removeItem(slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return inventory.removeItemNoUpdate(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        inventory.setItem(slot, stack);
    }

    @Override
    public boolean stillValid(Player player) {
        return inventory.stillValid(player);
    }

    @Override
    public void clearContent() {
        inventory.clearContent();
    }

    // === WorldlyContainer (sided I/O for hoppers and pipes) ===

    @Override
    public int[] getSlotsForFace(Direction side) {
        int mode = sideModes[relativeSide(side)];
        if (mode == MODE_BOTH) {
            return BOTH_SLOTS;
        }
        // Any mode that allows input exposes only the input slot. Output-only modes expose only
        // the output slot.
        return allowsInput(mode) ? INPUT_SLOTS : (allowsOutput(mode) ? OUTPUT_SLOTS : NO_SLOTS);
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack stack, @Nullable Direction direction) {
        // A null direction skips the side-mode check. Only the input slot and blood sample items
        // are still enforced.
        return index == INGREDIENT_SLOT && isBloodSample(stack)
                && (direction == null || allowsInput(sideModes[relativeSide(direction)]));
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        return index == OUTPUT_SLOT
                && (direction == null || allowsOutput(sideModes[relativeSide(direction)]));
    }

    /**
     * Accepts any tormevik blood_sample_ item, including ones with no DNA definition. Those sit
     * in the input slot without progressing.
     */
    public static boolean isBloodSample(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id != null && id.getNamespace().equals("tormevik") && id.getPath().startsWith("blood_sample_");
    }

    private static final String BLOOD_SAMPLE_PREFIX = "blood_sample_";
    private static final String MOB_DNA_PREFIX = "mob_dna_";
    private static final int INGREDIENT_SLOT = 0;
    private static final int OUTPUT_SLOT = 1;

    public void serverTick() {
        // Processing runs first so an extract finished this tick can be pushed out in the same
        // tick. The progress property is synced after both, so it reflects the final counter.
        process();
        pushOutputs();
        syncProgressState();
    }

    /** Pushes any extracted output to the neighbour on each side configured for output. */
    private void pushOutputs() {
        if (level == null || level.isClientSide || inventory.getItem(OUTPUT_SLOT).isEmpty()) {
            return;
        }
        for (Direction dir : Direction.values()) {
            if (!allowsOutput(sideModes[relativeSide(dir)])) {
                continue;
            }
            // Re-read each pass because an earlier side may have left only a remainder in the
            // slot. Stop once it is empty.
            ItemStack toInsert = inventory.getItem(OUTPUT_SLOT);
            if (toInsert.isEmpty()) {
                return;
            }
            BlockPos neighborPos = worldPosition.relative(dir);
            IItemHandler handler = level.getCapability(
                    Capabilities.ItemHandler.BLOCK, neighborPos, dir.getOpposite());
            if (handler != null) {
                // A copy is inserted and the returned remainder replaces the slot. This keeps the
                // handler from holding or altering the slot's own stack.
                ItemStack remainder = ItemHandlerHelper.insertItemStacked(
                        handler, toInsert.copy(), false);
                inventory.setItem(OUTPUT_SLOT, remainder);
            }
        }
    }

    /** Updates the machine's progress fill property (0-10) used for the in-world progress bar. */
    private void syncProgressState() {
        if (level == null) {
            return;
        }
        BlockState state = getBlockState();
        if (!state.hasProperty(ExtractionStationBlock.PROGRESS)) {
            return;
        }
        // Scales progress to 0..10. For example, 50 of 200 gives 500 / 200 = 2. Math.max(1, ...)
        // avoids dividing by zero, and the cap of 10 covers progress at or above maxProgress.
        int step = progress <= 0 ? 0 : Math.min(10, (progress * 10) / Math.max(1, maxProgress));
        if (state.getValue(ExtractionStationBlock.PROGRESS) != step) {
            // Flag 2 sends the new state to clients. The block state is only rewritten when the
            // step actually changes.
            level.setBlock(worldPosition, state.setValue(ExtractionStationBlock.PROGRESS, step), 2);
        }
    }

    /**
     * Advances extraction on the server. Advances the progress counter until it reaches
     * the processing time, then rolls the rarity-based extraction chance and produces the
     * corresponding Mob DNA Extract into the output slot.
     */
    private void process() {
        ItemStack input = inventory.getItem(INGREDIENT_SLOT);
        if (input.isEmpty()) {
            // Reset cache when slot is cleared.
            cachedInputItem = null;
            cachedDef = null;
            cachedOutputItem = null;
            if (progress != 0) {
                progress = 0;
                setChanged();
            }
            return;
        }

        // Resolve definition only when the input item changes — avoids registry/manager lookups every tick.
        if (input.getItem() != cachedInputItem) {
            cachedInputItem = input.getItem();
            cachedDef = resolveDefinition(input);
            cachedOutputItem = cachedDef != null ? resolveOutputItem(cachedDef) : null;
        }
        MobDnaDefinition def = cachedDef;
        Item outputItem = cachedOutputItem;

        // An unknown sample cannot ever finish, so any partial progress is dropped.
        if (def == null) {
            if (progress != 0) {
                progress = 0;
                setChanged();
            }
            return;
        }

        ItemStack output = inventory.getItem(OUTPUT_SLOT);
        // The output fits if the slot is empty, or if it holds the same extract with room for at
        // least one more.
        boolean outputFits = output.isEmpty()
                || (output.is(outputItem) && output.getCount() < output.getMaxStackSize());
        // A missing output item or a full output slot pauses the machine. Progress is kept rather
        // than reset.
        if (outputItem == null || !outputFits) {
            return;
        }

        // Recomputed every tick, so config changes take effect mid-run. For example, 200 ticks ×
        // 1.5 gives 300, and the result is never below 1.
        maxProgress = Math.max(1, (int) Math.round(def.extraction.processing_time_ticks * Config.processingTimeMultiplier));
        progress++;
        setChanged();
        // Comparing with < means the run still completes when a smaller maxProgress drops below
        // the current progress.
        if (progress < maxProgress) {
            return;
        }

        progress = 0;
        // The sample is consumed before the roll, so a failed extraction still uses it up.
        input.shrink(1);
        double chance = DnaRarity.of(def.rarity).extractionChance();
        // nextDouble is in [0, 1), so a chance of 1.0 always succeeds and 0.0 never does.
        boolean success = RANDOM.nextDouble() < chance;
        if (success) {
            // A new stack is created when the slot is empty. Otherwise the existing stack grows,
            // and outputFits already guaranteed it has room.
            if (output.isEmpty()) {
                inventory.setItem(OUTPUT_SLOT, new ItemStack(outputItem));
            } else {
                output.grow(1);
            }
        }
        // Completion feedback: a cue for success, a different one for a failed extraction.
        if (level != null) {
            BlockPos pos = getBlockPos();
            if (success) {
                // A null player sends the sound to every nearby player.
                level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP,
                        SoundSource.BLOCKS, 0.6F, 1.4F);
            } else {
                level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH,
                        SoundSource.BLOCKS, 0.6F, 1.0F);
            }
        }
        setChanged();
    }

    /**
     * Resolves the {@link MobDnaDefinition} for the given input stack. Works for any
     * {@code tormevik:blood_sample_*} item.
     * Returns {@code null} if the item does not correspond to a known DNA definition.
     */
    @Nullable
    private static MobDnaDefinition resolveDefinition(ItemStack input) {
        if (input.isEmpty()) {
            return null;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(input.getItem());
        if (id == null || !id.getNamespace().equals("tormevik") || !id.getPath().startsWith(BLOOD_SAMPLE_PREFIX)) {
            return null;
        }
        // For example, blood_sample_zombie gives the key "zombie", which is looked up as
        // "tormevik:zombie".
        String key = id.getPath().substring(BLOOD_SAMPLE_PREFIX.length());
        return MobDnaConfigManager.get("tormevik:" + key);
    }

    /**
     * Resolves the output item for a definition, by convention {@code tormevik:mob_dna_<name>}.
     */
    @Nullable
    private static Item resolveOutputItem(MobDnaDefinition def) {
        // Convention: {namespace}:{name} for the DNA id, tormevik:mob_dna_{name} for the item.
        String key = def.dna_id.substring(def.dna_id.indexOf(':') + 1);
        // For example, a dna_id of "minecraft:zombie" gives tormevik:mob_dna_zombie. An id with
        // no colon is used whole, because indexOf returns -1 and -1 + 1 = 0.
        ResourceLocation outputId = ResourceLocation.fromNamespaceAndPath("tormevik", MOB_DNA_PREFIX + key);
        // ITEM is a defaulted registry: an unknown id would give air, so the id is checked.
        return BuiltInRegistries.ITEM.containsKey(outputId) ? BuiltInRegistries.ITEM.get(outputId) : null;
    }

    /** Drops all machine contents into the world at the block position (used on break). */
    public void dropContents(Level level, BlockPos pos) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), inventory.getItem(i));
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("Progress", progress);
        tag.putInt("MaxProgress", maxProgress);
        tag.putIntArray("SideModes", sideModes);
        NonNullList<ItemStack> items = NonNullList.withSize(inventory.getContainerSize(), ItemStack.EMPTY);
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            items.set(i, inventory.getItem(i));
        }
        ContainerHelper.saveAllItems(tag, items, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        progress = tag.getInt("Progress");
        // Saves without MaxProgress fall back to the field's default of 200.
        maxProgress = tag.contains("MaxProgress") ? tag.getInt("MaxProgress") : 200;
        int[] savedModes = tag.getIntArray("SideModes");
        // A missing tag reads as an empty array. Any length other than SIDE_COUNT leaves the
        // default modes in place.
        if (savedModes.length == SIDE_COUNT) {
            for (int i = 0; i < SIDE_COUNT; i++) {
                // Saved modes are clamped to 0..3 the same way as synced ones.
                sideModes[i] = Math.floorMod(savedModes[i], 4);
            }
        }
        NonNullList<ItemStack> items = NonNullList.withSize(inventory.getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        for (int i = 0; i < items.size(); i++) {
            inventory.setItem(i, items.get(i));
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.tormevik.extraction_station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives the live inventory and data objects. GUI slot edits and mode changes
        // act directly on this block entity.
        return new ExtractionStationMenu(containerId, playerInventory, inventory, data);
    }
}
