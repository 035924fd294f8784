// Stand-in for Minecraft's MultiBufferSource: a vertex buffer per render type; the stand-in's buffers record vertices.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.standin.RecordingVertexConsumer;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, RecordingVertexConsumer> buffers = new LinkedHashMap<>();
        /** How many times each render type's batch was ended (drawn). */
        public final Map<RenderType, Integer> drawn = new LinkedHashMap<>();

        @Override public RecordingVertexConsumer getBuffer(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new RecordingVertexConsumer());
        }

        public void endBatch(RenderType type) { drawn.merge(type, 1, Integer::sum); }

        public void endBatch() { buffers.keySet().forEach(this::endBatch); }
    }
}
