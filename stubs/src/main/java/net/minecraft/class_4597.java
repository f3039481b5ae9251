// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): gives a recording consumer per layer.
package net.minecraft;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4597 {
    private final List<String> out;

    public class_4597(List<String> out) { this.out = out; }

    public class_4588 method_73477(class_1921 layer) {
        return new class_4588() {
            private final StringBuilder vertex = new StringBuilder();

            private class_4588 add(String part) { vertex.append(part); return this; }

            @Override public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
                vertex.setLength(0);
                return add(String.format("vertex %s at (%.3f, %.3f, %.3f)", layer, p.x, p.y, p.z));
            }
            @Override public class_4588 method_1336(int r, int g, int b, int a) { return add(String.format(" color %d,%d,%d,%d", r, g, b, a)); }
            @Override public class_4588 method_22913(float u, float v) { return add(String.format(" uv (%.1f, %.1f)", u, v)); }
            @Override public class_4588 method_22922(int overlay) { return add(" overlay " + overlay); }
            @Override public class_4588 method_60803(int light) { return add(" light " + light); }
            // A vertex is recorded only when its normal is set, so a vertex without a normal is
            // dropped; Minecraft's consumers take attributes in any order.
            @Override public class_4588 method_22914(float x, float y, float z) {
                out.add(vertex + String.format(" normal (%.0f, %.0f, %.0f)", x, y, z));
                return this;
            }
        };
    }
}
