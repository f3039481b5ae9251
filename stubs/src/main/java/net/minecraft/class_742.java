// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742): a player as the client sees it.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(class_1299<? extends class_1657> type, class_1937 world) { super(type, world); }

    /**
     * Always 1, where Minecraft varies it with speed and bow draw.
     */
    public float method_3118(boolean firstPerson, float fovEffectScale) { return 1.0f; }
}
