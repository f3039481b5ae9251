// Stand-in for Minecraft's Formatting (intermediary class_124): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060("green", 0x55FF55), field_1061("red", 0xFF5555), field_1080("gray", 0xAAAAAA);

    public final String colorName;
    public final int rgb;

    class_124(String colorName, int rgb) { this.colorName = colorName; this.rgb = rgb; }
}
