package com.tormevik.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.Config;
import com.tormevik.TestHost;
import com.tormevik.block.entity.ExtractionStationBlockEntity;
import com.tormevik.block.menu.ExtractionStationMenu;
import com.tormevik.registry.ModBlocks;
import com.tormevik.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class ExtractionStationTest {
    private final GameHost host = TestHost.host();
    private final ServerLevel level = host.overworld();

    @AfterEach
    void restore() {
        // Tests raise the sample chance or shorten processing time; resetting here keeps those
        // values out of the next test.
        host.resetConfigs();
    }

    /**
     * Places the station as a player would, by using the station item on the top face at pos; the
     * cast fails if anything else ends up at pos.
     */
    private ExtractionStationBlockEntity place(ServerPlayer player, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.EXTRACTION_STATION_ITEM.get()));
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        return (ExtractionStationBlockEntity) level.getBlockEntity(pos);
    }

    private static ItemStack zombieSamples(int count) {
        return new ItemStack(ModItems.BLOOD_SAMPLE_ZOMBIE.get(), count);
    }

    /**
     * The zombie samples in these tests follow CHANCE_COMMON, and the reload lets the running
     * station read the new value.
     */
    private void setChance(double chance) {
        Config.CHANCE_COMMON.set(chance);
        host.reloadConfigs();
    }

    /**
     * The expected steps, 5 at 100 of 200 ticks and 2 at 50 of 200, fit a ten-step scale rounded
     * down.
     */
    private int progressStep(BlockPos pos) {
        return level.getBlockState(pos).getValue(ExtractionStationBlock.PROGRESS);
    }

    @Test
    void placedOpenedAndFedThroughTheMenuItTurnsSamplesIntoDnaWithTheRarityChance() {
        ServerPlayer player = host.login("station-feeder");
        BlockPos pos = new BlockPos(100, 64, 0);
        ExtractionStationBlockEntity station = place(player, pos);
        assertEquals(ModBlocks.EXTRACTION_STATION.get(), level.getBlockState(pos).getBlock());
        assertEquals(player.getDirection().getOpposite(), level.getBlockState(pos).getValue(ExtractionStationBlock.FACING));

        host.useBlock(player, pos);
        ExtractionStationMenu menu = (ExtractionStationMenu) player.containerMenu;
        // Inventory slot 9 is the first slot of the main inventory, menu slot 2; slot 10 is menu slot 3.
        player.getInventory().setItem(9, new ItemStack(Items.DIAMOND));
        player.getInventory().setItem(10, zombieSamples(2));
        // The diamond has no slot it may enter, so the move yields an empty stack and the diamond
        // stays in inventory slot 9.
        assertTrue(menu.quickMoveStack(player, 2).isEmpty());
        // Menu slot 1 is the output and refuses samples even though they are valid input.
        assertFalse(menu.slots.get(1).mayPlace(zombieSamples(1)));
        menu.quickMoveStack(player, 3);
        assertEquals(2, station.getItem(0).getCount());
        assertTrue(player.getInventory().getItem(10).isEmpty());
        assertEquals(Items.DIAMOND, player.getInventory().getItem(9).getItem());

        // With chance 1.0 every finished sample yields DNA; 100 ticks is half of the 200-tick
        // cycle, giving progress 100 and step 5.
        setChance(1.0);
        host.tick(100);
        assertEquals(5, progressStep(pos));
        assertEquals(100, menu.getProgress());
        assertEquals(200, menu.getMaxProgress());
        // The next 100 ticks finish the cycle: one sample is consumed, one DNA lands in output
        // slot 1, the step falls to 0 and the level-up sound plays at the block's centre.
        host.tick(100);
        assertEquals(ModItems.MOB_DNA_ZOMBIE.get(), station.getItem(1).getItem());
        assertEquals(1, station.getItem(0).getCount());
        assertEquals(0, progressStep(pos));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.PLAYER_LEVELUP && s.x() == pos.getX() + 0.5));

        // At chance 0.0 the second sample is still consumed after 200 ticks but yields nothing, so
        // the output stays at 1 and the extinguish sound plays instead.
        setChance(0.0);
        host.tick(200);
        assertTrue(station.getItem(0).isEmpty());
        assertEquals(1, station.getItem(1).getCount());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.FIRE_EXTINGUISH && s.x() == pos.getX() + 0.5));

        // Shift-clicking the output takes it into the player's inventory.
        menu.quickMoveStack(player, 1);
        assertTrue(station.getItem(1).isEmpty());
        assertEquals(1, player.getInventory().countItem(ModItems.MOB_DNA_ZOMBIE.get()));
    }

    @Test
    void aFullOutputPausesTheStationWithoutLosingProgress() {
        ServerPlayer player = host.login("station-full");
        BlockPos pos = new BlockPos(104, 64, 0);
        ExtractionStationBlockEntity station = place(player, pos);
        setChance(1.0);
        station.setItem(0, zombieSamples(1));
        host.tick(50);
        // After 50 ticks progress is 50 of 200, step 2; a full stack of 64 in the output then
        // stops the station, and over 300 ticks nothing is consumed and the step holds at 2.
        station.setItem(1, new ItemStack(ModItems.MOB_DNA_ZOMBIE.get(), 64));
        host.tick(300);
        assertEquals(1, station.getItem(0).getCount());
        assertEquals(64, station.getItem(1).getCount());
        assertEquals(2, progressStep(pos));

        // Freeing one space resumes from 50, so 150 more ticks reach 200, consume the sample and
        // refill the output to 64.
        station.removeItem(1, 1);
        host.tick(150);
        assertTrue(station.getItem(0).isEmpty());
        assertEquals(64, station.getItem(1).getCount());
    }

    @Test
    void sideModesChangedInTheMenuDecideWhatPipesReach() {
        ServerPlayer player = host.login("station-sides");
        BlockPos pos = new BlockPos(108, 64, 0);
        ExtractionStationBlockEntity station = place(player, pos);
        station.setItem(1, new ItemStack(ModItems.MOB_DNA_ZOMBIE.get(), 3));
        IItemHandler top = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        IItemHandler bottom = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.DOWN);

        // Defaults: the top takes samples only, the bottom gives the output only.
        assertEquals(Items.DIAMOND, top.insertItem(0, new ItemStack(Items.DIAMOND), false).getItem());
        assertTrue(top.insertItem(0, zombieSamples(2), false).isEmpty());
        assertEquals(2, station.getItem(0).getCount());
        // In output mode the bottom exposes one slot; extracting 1 of the 3 DNA leaves 2.
        assertEquals(1, bottom.getSlots());
        assertEquals(1, bottom.extractItem(0, 1, false).getCount());
        assertEquals(2, station.getItem(1).getCount());

        host.useBlock(player, pos);
        ExtractionStationMenu menu = (ExtractionStationMenu) player.containerMenu;
        // Button ids are side indices and side 0 is the bottom; one click moves it from output to
        // both.
        assertTrue(menu.clickMenuButton(player, 0));
        assertEquals(ExtractionStationBlockEntity.MODE_BOTH, menu.getSideMode(0));
        // The handler is looked up again after each click: both exposes input and output as two
        // slots, off exposes none.
        assertEquals(2, level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.DOWN).getSlots());
        menu.clickMenuButton(player, 0);
        assertEquals(ExtractionStationBlockEntity.MODE_OFF, menu.getSideMode(0));
        assertEquals(0, level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.DOWN).getSlots());
        // An id equal to SIDE_COUNT is past the last side, so the button is refused.
        assertFalse(menu.clickMenuButton(player, ExtractionStationBlockEntity.SIDE_COUNT));

        // Side 2 is the front, the face the block's FACING names: input becomes output.
        Direction front = level.getBlockState(pos).getValue(ExtractionStationBlock.FACING);
        // The front now gives the DNA from slot 0 and hands back inserted samples.
        menu.clickMenuButton(player, 2);
        IItemHandler frontHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, front);
        assertEquals(ModItems.MOB_DNA_ZOMBIE.get(), frontHandler.getStackInSlot(0).getItem());
        assertEquals(zombieSamples(1).getItem(), frontHandler.insertItem(0, zombieSamples(1), false).getItem());
    }

    @Test
    void outputIsPushedIntoTheInventoryBelow() {
        ServerPlayer player = host.login("station-push");
        BlockPos pos = new BlockPos(112, 64, 0);
        ExtractionStationBlockEntity station = place(player, pos);
        // Flag 3 updates neighbours and clients, so the barrel is in place before the station
        // runs.
        level.setBlock(pos.below(), Blocks.BARREL.defaultBlockState(), 3);
        setChance(1.0);
        // With processing time scaled by 0.01, the test expects both samples finished and pushed
        // into the barrel's first slot within 4 ticks.
        Config.PROCESSING_TIME_MULTIPLIER.set(0.01);
        host.reloadConfigs();
        station.setItem(0, zombieSamples(2));
        host.tick(4);
        BarrelBlockEntity barrel = (BarrelBlockEntity) level.getBlockEntity(pos.below());
        assertEquals(ModItems.MOB_DNA_ZOMBIE.get(), barrel.getItem(0).getItem());
        assertEquals(2, barrel.getItem(0).getCount());
        assertTrue(station.getItem(1).isEmpty());
    }

    @Test
    void contentsSideModesAndProgressSurviveSaveAndLoad_andBreakingDropsTheContents() {
        ServerPlayer player = host.login("station-break");
        BlockPos pos = new BlockPos(116, 64, 0);
        ExtractionStationBlockEntity station = place(player, pos);
        station.setItem(0, zombieSamples(3));
        station.setItem(1, new ItemStack(ModItems.MOB_DNA_ZOMBIE.get(), 2));
        host.useBlock(player, pos);
        // One click moves side 1 from its default to output, a change the save must keep.
        player.containerMenu.clickMenuButton(player, 1);
        // 20 ticks give progress 20, the value the loaded copy must report.
        host.tick(20);

        // The state goes through NBT into a fresh block entity, so every check after this comes
        // from the saved tag alone.
        CompoundTag saved = station.saveWithoutMetadata(null);
        ExtractionStationBlockEntity loaded = new ExtractionStationBlockEntity(pos, level.getBlockState(pos));
        loaded.loadWithComponents(saved, null);
        assertEquals(3, loaded.getItem(0).getCount());
        assertEquals(ModItems.MOB_DNA_ZOMBIE.get(), loaded.getItem(1).getItem());
        assertEquals(2, loaded.getItem(1).getCount());
        ExtractionStationMenu menu = (ExtractionStationMenu) loaded.createMenu(1, player.getInventory(), player);
        assertEquals(20, menu.getProgress());
        assertEquals(ExtractionStationBlockEntity.MODE_OUTPUT, menu.getSideMode(1));
        assertEquals(ExtractionStationBlockEntity.MODE_OUTPUT, menu.getSideMode(0));

        // Breaking with drops spawns both stacks within a block of pos; sorting their text makes
        // the check independent of spawn order.
        level.destroyBlock(pos, true);
        assertTrue(level.getBlockState(pos).isAir());
        assertNull(level.getBlockEntity(pos));
        List<String> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream()
                .map(e -> e.getItem().toString()).sorted().toList();
        assertEquals(List.of("2 tormevik:mob_dna_zombie", "3 tormevik:blood_sample_zombie"), drops);
    }
}
