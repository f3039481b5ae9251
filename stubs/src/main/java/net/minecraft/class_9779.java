// Stand-in for Minecraft's RenderTickCounter (intermediary class_9779): the progress into the current tick.
package net.minecraft;

public class class_9779 {
    public float tickProgress = 1.0f;

    public float method_60637(boolean ignoreFreeze) { return tickProgress; }
}
