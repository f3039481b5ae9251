// Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): an attribute's base value on one entity.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(double baseValue) { this.baseValue = baseValue; }

    public void method_6192(double value) { baseValue = value; }
    public double method_6201() { return baseValue; }
    /**
     * Base only, with no modifiers.
     */
    public double method_6194() { return baseValue; }
}
