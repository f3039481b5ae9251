// Stand-in for Minecraft's OrderedRenderCommandQueue (intermediary class_11659): records what is submitted to draw.
package net.minecraft;

import java.util.List;

import org.joml.Vector3f;

public class class_11659 {
    private final List<String> out;

    public class_11659(List<String> out) { this.out = out; }

    /** Records an item model drawn with the given transform, by where its origin lands. */
    public void submitItem(class_4587 matrices, String model, int light, int overlay) {
        Vector3f origin = matrices.method_23760().method_23761().transformPosition(new Vector3f());
        out.add(String.format("item %s at (%.3f, %.3f, %.3f) light %d overlay %d", model, origin.x, origin.y, origin.z, light, overlay));
    }

    public void submit(String line) { out.add(line); }
}
