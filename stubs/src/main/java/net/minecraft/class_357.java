// Stand-in for Minecraft's SliderWidget (intermediary class_357): a 0..1 value set by clicking along it.
package net.minecraft;

public abstract class class_357 extends class_339 {
    public double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();
    protected abstract void method_25344();

    /**
     * Only a click sets the value here; Minecraft's slider also follows mouse drags and arrow
     * keys.
     */
    @Override
    public void onClick(double px, double py) {
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, (px - (x + 4)) / (width - 8)));
        if (old != field_22753) {
            method_25344();
            method_25346();
        }
    }

    @Override public String value() { return String.format("%.4f", field_22753); }
}
