// Stand-in for Minecraft's DrawContext (intermediary class_332): records each draw in screen coordinates into the frame.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import standin.Resources;

/**
 * Each draw call appends one line of text to the list instead of rendering; Minecraft's context
 * puts pixels on the screen.
 */
public class class_332 {
    private final int width;
    private final int height;
    private final List<String> out;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(int width, int height, List<String> out) { this.width = width; this.height = height; this.out = out; }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public Matrix3x2fStack method_51448() { return matrices; }

    private String at(float x, float y) {
        Vector2f p = matrices.transformPosition(new Vector2f(x, y));
        return String.format("at (%.1f, %.1f)", p.x, p.y);
    }

    private String scale() {
        Vector2f s = matrices.transformDirection(new Vector2f(1, 1));
        return s.x == 1 && s.y == 1 ? "" : String.format(" scale %.2f", s.x);
    }

    private static String font(class_2583 style) {
        if (!(style.font() instanceof class_11719.class_11721 f)) return "";
        return " font " + Resources.check(f.id(), "font/", ".json");
    }

    /** As on the host, a colour whose alpha byte is 0 draws nothing. */
    private void text(String string, String font, int x, int y, int color, boolean shadow) {
        if ((color & 0xFF000000) == 0) return;
        out.add(String.format("text '%s' %s%s color %08X%s%s", string, at(x, y), scale(), color, shadow ? " shadow" : "", font));
    }

    /**
     * The renderer argument is ignored here, while Minecraft draws the glyphs through it.
     */
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) { text(text, "", x, y, color, shadow); }

    /** Text with siblings draws each part in its own style, one after the other; a style's colour keeps the argument's alpha. */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (!(text instanceof class_5250 mutable)) { text(text.getString(), font(text.method_10866()), x, y, color, shadow); return; }
        int styled = mutable.method_10866().color() == null ? color : (color & 0xFF000000) | mutable.method_10866().color().rgb;
        text(mutable.ownString(), font(mutable.method_10866()), x, y, styled, shadow);
        int next = x + renderer.method_1727(mutable.ownString());
        for (class_2561 sibling : mutable.siblings) {
            method_51439(renderer, sibling, next, y, color, shadow);
            next += renderer.method_27525(sibling);
        }
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        method_25291(pipeline, texture, x, y, u, v, w, h, texW, texH, 0xFFFFFFFF);
    }

    public void method_25291(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int w, int h, int texW, int texH, int color) {
        out.add(String.format("quad %s %s %s%s size %dx%d uv (%.1f, %.1f) of %dx%d color %08X", pipeline.location, Resources.check(texture, "", ""),
                at(x, y), scale(), w, h, u, v, texW, texH, color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        out.add(String.format("fill %s to %s color %08X", at(x1, y1), at(x2, y2), color));
    }
}
