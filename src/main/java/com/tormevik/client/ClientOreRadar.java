/*
 * Keeps a client-side list of block positions received through update and, for a fixed number of
 * game ticks afterwards, draws a line box around each one whose block still carries the ore tag.
 * update stores the list and stamps an expiry from the level's game time. onRender runs only at
 * the after-translucent stage, clears the list once the expiry has passed, and draws all boxes
 * into one no-depth line buffer before flushing it. Box colors come from a per-block cache keyed
 * on the block's registry path.
 */
package com.tormevik.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.Tags;

/**
 * Client-side holder for revealed ore positions. Renders outlines around
 * each position that still holds an ore, colored by block type, with
 * see-through outlines so they're visible through walls.
 */
@EventBusSubscriber(modid = "tormevik", value = Dist.CLIENT)
public final class ClientOreRadar {
    private static final long LIFETIME_TICKS = 100L; // 5 seconds at 20 TPS

    /**
     * Replaced as a whole by update and cleared by onRender on expiry, so an empty list is the
     * idle state that lets onRender return at once.
     */
    private static List<BlockPos> positions = List.of();
    private static long expiresAt = 0L;

    private ClientOreRadar() {}

    public static void update(List<BlockPos> newPositions) {
        positions = newPositions;
        Minecraft mc = Minecraft.getInstance();
        // Example: update at game time 1000 gives expiresAt 1100, so boxes draw through tick 1100
        // and are cleared at 1101; with no level loaded the expiry is 0.
        expiresAt = mc.level == null ? 0 : mc.level.getGameTime() + LIFETIME_TICKS;
    }

    @SubscribeEvent
    public static void onRender(RenderLevelStageEvent event) {
        // Drawn after translucent blocks with a no-depth line type.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || positions.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.level.getGameTime() > expiresAt) {
            positions = List.of();
            return;
        }

        Vec3 cam = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        VertexConsumer lines = buffers.getBuffer(RadarRenderTypes.LINES_NO_DEPTH);

        for (BlockPos pos : positions) {
            BlockState state = mc.level.getBlockState(pos);
            // A mined or replaced block stays in the list but is skipped each frame, so its box
            // disappears before expiry.
            if (!state.is(Tags.Blocks.ORES)) continue; // no longer an ore

            float[] rgb = colorFor(state);
            // Subtracting the camera position gives camera-relative coordinates for the pose
            // stack, and the small inflate puts the outline just outside the block's faces.
            AABB box = new AABB(pos).move(-cam.x, -cam.y, -cam.z).inflate(0.003);
            LevelRenderer.renderLineBox(pose, lines, box, rgb[0], rgb[1], rgb[2], 1f);
        }

        // Flushes only this render type, so the lines are drawn during this stage.
        buffers.endBatch(RadarRenderTypes.LINES_NO_DEPTH);
    }

    private static final java.util.Map<Block, float[]> COLOR_CACHE = new java.util.HashMap<>();

    private static float[] colorFor(BlockState state) {
        // One array per Block is cached and shared by every call, and the first matching substring
        // wins, so the order of these checks decides the color.
        return COLOR_CACHE.computeIfAbsent(state.getBlock(), b -> {
            var id = BuiltInRegistries.BLOCK.getKey(b);
            String path = id == null ? "" : id.getPath();
            if (path.contains("diamond")) return new float[]{0.30f, 1.00f, 1.00f};
            if (path.contains("emerald")) return new float[]{0.20f, 1.00f, 0.40f};
            if (path.contains("gold")) return new float[]{1.00f, 0.90f, 0.20f};
            if (path.contains("iron")) return new float[]{0.95f, 0.75f, 0.60f};
            if (path.contains("copper")) return new float[]{0.95f, 0.50f, 0.20f};
            if (path.contains("redstone")) return new float[]{1.00f, 0.15f, 0.15f};
            if (path.contains("lapis")) return new float[]{0.25f, 0.40f, 1.00f};
            if (path.contains("coal")) return new float[]{0.65f, 0.65f, 0.65f};
            if (path.contains("quartz")) return new float[]{1.00f, 1.00f, 1.00f};
            if (path.contains("debris")) return new float[]{0.70f, 0.40f, 0.25f};
            return new float[]{0.90f, 0.90f, 0.90f};
        });
    }
}
