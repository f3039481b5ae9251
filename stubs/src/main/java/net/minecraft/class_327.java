// Stand-in for Minecraft's TextRenderer (intermediary class_327): widths at a fixed advance per character.
package net.minecraft;

public class class_327 {
    public static final int ADVANCE = 6;

    /**
     * Every character is 6 wide here, unlike Minecraft, which uses each glyph's own width.
     */
    public int method_1727(String text) { return text.length() * ADVANCE; }
    public int method_27525(class_2561 text) { return method_1727(text.getString()); }
}
