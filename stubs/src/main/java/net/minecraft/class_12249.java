// Stand-in for Minecraft's RenderLayers (intermediary class_12249): builds the layers entities draw with.
package net.minecraft;

public class class_12249 {
    /** The translucent entity layer for a texture. */
    public static class_1921 method_75980(class_2960 texture) { return new class_1921("entity_translucent", "texture " + texture); }

    /** The layer that draws with the given shader-side id. */
    public static class_1921 method_76000(class_2960 id) { return new class_1921("entity_translucent", "texture " + id); }
}
