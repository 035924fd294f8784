/*
 * Every 30 ticks on the server, a grounded, hungry, nearly motionless player standing on a grass
 * block turns it into dirt and regains food. Tier 2 and up restores 3 food, lower tiers 2. The
 * checks run cheapest first, so the block below is only looked up after the timing, ground, hunger
 * and motion tests pass.
 */
package com.tormevik.power.archetype;

import com.tormevik.power.MobPower;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Standing still on grass periodically restores hunger, turning the grass
 * below into dirt.
 */
public class GrazePower implements MobPower {

	private static final int INTERVAL_TICKS = 30;

	@Override
	public void onTick(Player player, int tier) {
		Level level = player.level();
		if (level.isClientSide || player.tickCount % INTERVAL_TICKS != 0) {
			return;
		}
		if (!player.onGround() || !player.getFoodData().needsFood()) {
			return;
		}
		// A squared horizontal speed above 1.0e-4, that is more than 0.01 blocks per tick, counts
		// as moving.
		if (player.getDeltaMovement().horizontalDistanceSqr() > 1.0e-4D) {
			return; // Must be mostly still to "graze"
		}
		BlockPos below = player.blockPosition().below();
		if (level.getBlockState(below).is(Blocks.GRASS_BLOCK)) {
			level.levelEvent(2001, below, Block.getId(Blocks.GRASS_BLOCK.defaultBlockState()));
			level.setBlock(below, Blocks.DIRT.defaultBlockState(), 2);
			player.getFoodData().eat(tier >= 2 ? 3 : 2, 0.6F);
		}
	}
}
