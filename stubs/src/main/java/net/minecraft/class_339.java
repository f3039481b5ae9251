// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget's bounds and label.
package net.minecraft;

public abstract class class_339 {
    public int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 method_25369() { return message; }
    /**
     * This checks only the bounds; Minecraft's widget also needs to be active and visible before
     * the mouse counts as over it.
     */
    public boolean contains(double px, double py) { return px >= x && py >= y && px < x + width && py < y + height; }
    public abstract void onClick(double px, double py);
    public String value() { return ""; }

    public void draw(class_332 context) {
        context.fill(x, y, x + width, y + height, 0xFF404040);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
