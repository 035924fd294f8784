// Stand-in for Minecraft's RenderType: a named way of drawing, with its vertex format and state.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;

public class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name);
        this.format = format;
        this.mode = mode;
    }

    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Drops the state, buffer size and flags, giving no-op setup and clear, unlike Minecraft,
        // which keeps the state.
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
    }

    public VertexFormat format() { return format; }

    public VertexFormat.Mode mode() { return mode; }

    @Override public String toString() { return "RenderType[" + name + "]"; }

    public static final class CompositeState {
        private final List<RenderStateShard> shards;

        private CompositeState(List<RenderStateShard> shards) { this.shards = List.copyOf(shards); }

        public List<RenderStateShard> shards() { return shards; }

        public static Builder builder() { return new Builder(); }

        public static final class Builder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            /**
             * Appends in call order, so setting the same state twice keeps both, where Minecraft's
             * builder keeps only the last.
             */
            private Builder add(RenderStateShard s) { shards.add(s); return this; }

            public Builder setShaderState(ShaderStateShard s) { return add(s); }
            public Builder setLineState(LineStateShard s) { return add(s); }
            public Builder setLayeringState(LayeringStateShard s) { return add(s); }
            public Builder setTransparencyState(TransparencyStateShard s) { return add(s); }
            public Builder setOutputState(OutputStateShard s) { return add(s); }
            public Builder setWriteMaskState(WriteMaskStateShard s) { return add(s); }
            public Builder setCullState(CullStateShard s) { return add(s); }
            public Builder setDepthTestState(DepthTestStateShard s) { return add(s); }

            public CompositeState createCompositeState(boolean outline) { return new CompositeState(shards); }
        }
    }
}
