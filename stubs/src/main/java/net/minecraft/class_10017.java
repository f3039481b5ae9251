// Stand-in for Minecraft's EntityRenderState (intermediary class_10017): what a renderer knows of an entity this frame.
package net.minecraft;

public class class_10017 {
    public float field_53328;
}
