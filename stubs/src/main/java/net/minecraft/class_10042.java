// Stand-in for Minecraft's LivingEntityRenderState (intermediary class_10042).
package net.minecraft;

public class class_10042 extends class_10017 {
    /** The entity's head pitch in degrees. */
    public float pitch;
}
