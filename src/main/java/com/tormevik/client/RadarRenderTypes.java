/*
 * Defines one shared render type for creature radar outlines: 3-pixel lines using the vanilla line
 * shader, blended translucently into the main target, with culling and depth testing off so
 * outlines show through blocks. Extending RenderType gives access to its protected state shards
 * such as NO_DEPTH_TEST.
 */
package com.tormevik.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

/**
 * Render type for creature radar outlines — widened translucent lines that
 * draw over everything (no depth test, no culling).
 */
public final class RadarRenderTypes extends RenderType {

    private RadarRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode,
                             int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
                             Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    /**
     * Arguments follow the constructor's order: a 256 buffer size, no crumbling effect, no sorting
     * on upload; createCompositeState(false) marks it as not an outline pass.
     */
    public static final RenderType LINES_NO_DEPTH = RenderType.create(
            "tormevik_radar_lines",
            DefaultVertexFormat.POSITION_COLOR_NORMAL,
            VertexFormat.Mode.LINES,
            256,
            false,
            false,
            RenderType.CompositeState.builder()
                    .setShaderState(RENDERTYPE_LINES_SHADER)
                    .setLineState(new RenderStateShard.LineStateShard(OptionalDouble.of(3.0)))
                    .setLayeringState(NO_LAYERING)
                    .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                    .setOutputState(MAIN_TARGET)
                    .setWriteMaskState(COLOR_DEPTH_WRITE)
                    .setCullState(NO_CULL)
                    .setDepthTestState(NO_DEPTH_TEST)
                    .createCompositeState(false));
}
