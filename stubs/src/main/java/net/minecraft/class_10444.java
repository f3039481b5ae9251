// Stand-in for Minecraft's ItemRenderState (intermediary class_10444): the item model to draw, filled by the item model manager.
package net.minecraft;

public class class_10444 {
    public String model;

    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
        if (model != null) queue.submitItem(matrices, model, light, overlay);
    }
}
