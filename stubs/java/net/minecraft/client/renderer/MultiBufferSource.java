// Stand-in for Minecraft's MultiBufferSource; BufferSource records a frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<ResourceLocation, Drawn> drawn = new LinkedHashMap<>();
        public final List<String> nameTags = new ArrayList<>();
        public final Map<Integer, Float> shadows = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Keyed by texture alone, so render types that share a texture share one Drawn, unlike
            // Minecraft, which keeps buffers per RenderType.
            return drawn.computeIfAbsent(type.texture, t -> new Drawn());
        }

        public int vertices(ResourceLocation texture) {
            Drawn d = drawn.get(texture);
            return d == null ? 0 : d.vertices;
        }

        public void clear() {
            drawn.clear();
            nameTags.clear();
            shadows.clear();
        }
    }

    final class Drawn implements VertexConsumer {
        public int vertices;
        // How wide the drawing is along x, which shows a model's scale.
        public float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            minX = Math.min(minX, (float) x);
            maxX = Math.max(maxX, (float) x);
            return this;
        }

        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
        @Override public VertexConsumer m_7421_(float u, float v) { return this; }
        @Override public VertexConsumer m_7122_(int u, int v) { return this; }
        @Override public VertexConsumer m_7120_(int u, int v) { return this; }
        @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
        /**
         * Only finished vertices and the x extent are kept; colour, UV, overlay and normal are
         * dropped.
         */
        @Override public void m_5752_() { vertices++; }

        @Override public void m_7404_(int r, int g, int b, int a) { }

        @Override public void m_141991_() { }
    }
}
