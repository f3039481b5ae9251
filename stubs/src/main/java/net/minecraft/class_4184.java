// Stand-in for Minecraft's Camera (intermediary class_4184): sits at the local player's eyes.
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.field_1353;

    /**
     * Always at the eyes, with no third-person offset or tick interpolation as in Minecraft.
     */
    public void update(class_1297 focused) { if (focused != null) pos = focused.method_33571(); }
    public class_243 method_71156() { return pos; }
}
