// Stand-in for Minecraft's RenderStateShard: named pieces of render state a render type is built from.
package net.minecraft.client.renderer;

import java.util.OptionalDouble;

public abstract class RenderStateShard {
    protected final String name;

    /**
     * Holds only a name; Minecraft's shards also carry setup and clear actions that change render
     * state.
     */
    protected RenderStateShard(String name) { this.name = name; }

    public String getName() { return name; }

    protected static final ShaderStateShard RENDERTYPE_LINES_SHADER = new ShaderStateShard("rendertype_lines");
    protected static final LayeringStateShard NO_LAYERING = new LayeringStateShard("no_layering");
    protected static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency");
    protected static final OutputStateShard MAIN_TARGET = new OutputStateShard("main_target");
    protected static final WriteMaskStateShard COLOR_DEPTH_WRITE = new WriteMaskStateShard("color_depth_write");
    protected static final CullStateShard NO_CULL = new CullStateShard("no_cull");
    protected static final DepthTestStateShard NO_DEPTH_TEST = new DepthTestStateShard("no_depth_test");

    public static class ShaderStateShard extends RenderStateShard { public ShaderStateShard(String n) { super(n); } }
    public static class LayeringStateShard extends RenderStateShard { public LayeringStateShard(String n) { super(n); } }
    public static class TransparencyStateShard extends RenderStateShard { public TransparencyStateShard(String n) { super(n); } }
    public static class OutputStateShard extends RenderStateShard { public OutputStateShard(String n) { super(n); } }
    public static class WriteMaskStateShard extends RenderStateShard { public WriteMaskStateShard(String n) { super(n); } }
    public static class CullStateShard extends RenderStateShard { public CullStateShard(String n) { super(n); } }
    /**
     * Takes only a name, where Minecraft's also takes the depth function.
     */
    public static class DepthTestStateShard extends RenderStateShard { public DepthTestStateShard(String n) { super(n); } }

    public static class LineStateShard extends RenderStateShard {
        private final OptionalDouble width;

        public LineStateShard(OptionalDouble width) {
            super("line_width");
            this.width = width;
        }

        public OptionalDouble width() { return width; }
    }
}
