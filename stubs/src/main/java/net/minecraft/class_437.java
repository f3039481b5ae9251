// Stand-in for Minecraft's Screen (intermediary class_437): a titled screen with child widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Sets the client and size, then builds the widgets. */
    public void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T child) { children.add(child); return child; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) child.draw(context);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat translucent fill, where Minecraft draws a blurred or textured background.
        context.fill(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** Back to no screen. */
    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); }

    /** A click goes to the first widget under it. */
    public boolean click(double x, double y) {
        for (class_339 child : new ArrayList<>(children)) if (child.contains(x, y)) { child.onClick(x, y); return true; }
        return false;
    }
}
