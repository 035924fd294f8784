// Stand-in for Minecraft's Block: a block type, its states and the hooks the game calls on it.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour implements ItemLike {
    /** Block to its block item, filled as block items are made. */
    public static final Map<Block, Item> BY_ITEM = new IdentityHashMap<>();
    private static final List<BlockState> STATE_IDS = new java.util.ArrayList<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        stateDefinition = builder.create();
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> p : stateDefinition.getProperties()) values.put(p, p.getPossibleValues().iterator().next());
        defaultState = new BlockState(this, values);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    public final BlockState defaultBlockState() { return defaultState; }

    public boolean isAir() { return isAirBlock(); }

    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}

    /** Called when the block at pos is replaced by another block. */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The block entity is removed without first checking that the state has one, a check
        // Minecraft makes before removing it.
        if (!state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    /** The host's entry to onRemove. */
    public final void removed(BlockState state, Level level, BlockPos pos, BlockState newState) {
        onRemove(state, level, pos, newState, false);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The host's entry to useWithoutItem, for a player clicking the block. */
    public final InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }

    @Override public Item asItem() { return BY_ITEM.getOrDefault(this, Items.AIR); }

    public String getDescriptionId() { return BuiltInRegistries.BLOCK.getKey(this).toLanguageKey("block"); }

    public Component getName() { return Component.translatable(getDescriptionId()); }

    /** A number for the state, as level events carry it. */
    public static int getId(BlockState state) {
        // Ids are given out in order of first request and found by a linear equals search, so they
        // depend on call order, while Minecraft numbers every state in a fixed registry at
        // startup.
        int i = STATE_IDS.indexOf(state);
        if (i < 0) {
            STATE_IDS.add(state);
            i = STATE_IDS.size() - 1;
        }
        return i;
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
