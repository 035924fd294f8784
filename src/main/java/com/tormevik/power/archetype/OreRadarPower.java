/*
 * Every 60 ticks on the server, collects ore positions inside a sphere around the player and sends
 * them to that player's client in an OreRadarPacket. onTick walks the loaded chunk columns and
 * vertical sections that overlap the sphere. It skips sections that hold only air or whose
 * contents rule out ores, and passes the rest to scanSection, which applies the per-block sphere
 * test. Results are sorted by distance and capped before sending, and onRemove sends an empty list
 * so the client's markers are cleared.
 */
package com.tormevik.power.archetype;

import com.tormevik.network.NetworkHandler;
import com.tormevik.network.OreRadarPacket;
import com.tormevik.power.MobPower;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.neoforged.neoforge.common.Tags;

/**
 * Periodically scans the player's surroundings server-side for ore blocks,
 * skipping sub-chunks that cannot contain ores, and sends the resulting
 * block positions to the client for rendering.
 */
public class OreRadarPower implements MobPower {

	private static final int SCAN_INTERVAL_TICKS = 60;
	private static final int MAX_MARKERS = 200;
	private static final Predicate<BlockState> IS_ORE = state -> state.is(Tags.Blocks.ORES);

	@Override
	public void onTick(Player player, int tier) {
		if (!(player instanceof ServerPlayer serverPlayer)) {
			return;
		}
		if (serverPlayer.tickCount % SCAN_INTERVAL_TICKS != 0) {
			return;
		}

		// Tier 2 and up scans 32 blocks (radiusSq 1024) and lower tiers 24 (576). The long cast
		// keeps the squared comparisons in long arithmetic.
		int radius = tier >= 2 ? 32 : 24;
		long radiusSq = (long) radius * radius;
		Level level = serverPlayer.level();
		BlockPos center = serverPlayer.blockPosition();

		int minY = Math.max(level.getMinBuildHeight(), center.getY() - radius);
		// The top bound is getMaxBuildHeight() minus one because that height is exclusive. Both
		// bounds clamp the scan to the world's build range.
		int maxY = Math.min(level.getMaxBuildHeight() - 1, center.getY() + radius);

		List<BlockPos> found = new ArrayList<>();
		// Shifting right by 4 turns block coordinates into chunk coordinates. With center x 100
		// and radius 24, this covers chunk x 4 (76>>4) through 7 (124>>4).
		for (int cx = (center.getX() - radius) >> 4; cx <= (center.getX() + radius) >> 4; cx++) {
			for (int cz = (center.getZ() - radius) >> 4; cz <= (center.getZ() + radius) >> 4; cz++) {
				// getChunkNow only returns chunks that are already loaded, so unloaded columns are
				// skipped rather than loaded by the scan.
				LevelChunk chunk = serverPlayer.serverLevel().getChunkSource().getChunkNow(cx, cz);
				if (chunk == null) {
					continue;
				}
				LevelChunkSection[] sections = chunk.getSections();
				for (int sectionY = minY >> 4; sectionY <= maxY >> 4; sectionY++) {
					int sectionIndex = chunk.getSectionIndexFromSectionY(sectionY);
					if (sectionIndex < 0 || sectionIndex >= sections.length) {
						continue;
					}
					LevelChunkSection section = sections[sectionIndex];
					// Fast-reject the whole sub-chunk if it cannot contain ores.
					if (section.hasOnlyAir() || !section.maybeHas(IS_ORE)) {
						continue;
					}
					// Scan within this section for ore blocks.
					int baseX = cx << 4;
					int baseY = sectionY << 4;
					int baseZ = cz << 4;
					scanSection(section, baseX, baseY, baseZ, center, radiusSq, found);
				}
			}
		}

		// Trim to nearest MAX_MARKERS by distance
		found.sort(Comparator.comparingDouble(pos -> pos.distSqr(center)));
		if (found.size() > MAX_MARKERS) {
			found = new ArrayList<>(found.subList(0, MAX_MARKERS));
		}
		send(serverPlayer, found);
	}

	private static void scanSection(LevelChunkSection section, int baseX, int baseY, int baseZ, BlockPos center, long radiusSq, List<BlockPos> out) {
		for (int lx = 0; lx < 16; lx++) {
			long dx = baseX + lx - center.getX();
			for (int lz = 0; lz < 16; lz++) {
				long dz = baseZ + lz - center.getZ();
				// Columns outside the radius horizontally are dropped before the 16-block vertical
				// loop runs.
				long horizontalSq = dx * dx + dz * dz;
				if (horizontalSq > radiusSq) {
					continue;
				}
				for (int ly = 0; ly < 16; ly++) {
					long dy = (baseY + ly) - center.getY();
					if (horizontalSq + dy * dy > radiusSq) {
						continue;
					}
					if (section.getBlockState(lx, ly, lz).is(Tags.Blocks.ORES)) {
						out.add(new BlockPos(baseX + lx, baseY + ly, baseZ + lz));
					}
				}
			}
		}
	}

	@Override
	public void onRemove(Player player, int tier) {
		if (player instanceof ServerPlayer serverPlayer) {
			send(serverPlayer, List.of());
		}
	}

	private static void send(ServerPlayer player, List<BlockPos> positions) {
		NetworkHandler.sendToPlayer(player, new OreRadarPacket(positions));
	}
}
