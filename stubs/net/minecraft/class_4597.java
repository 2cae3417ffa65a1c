// Stand-in for Minecraft's VertexConsumerProvider (class_4597); Recorder keeps the vertices and light per layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    record Vertex(class_1921 layer, Vector3f pos, int light) {
    }

    class Recorder implements class_4597 {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            class_1921.requireResource(layer.texture());
            return new class_4588() {
                private Vector3f pos;

                public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
                    pos = entry.position().transformPosition(new Vector3f(x, y, z));
                    return this;
                }

                // Colour, UV, overlay and normal are dropped here; only the position and light
                // reach a recorded vertex.
                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    return this;
                }

                public class_4588 method_22913(float u, float v) {
                    return this;
                }

                public class_4588 method_22922(int overlay) {
                    return this;
                }

                public class_4588 method_60803(int light) {
                    vertices.add(new Vertex(layer, pos, light));
                    return this;
                }

                public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
                    return this;
                }
            };
        }
    }
}
