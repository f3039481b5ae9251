// Stand-in for Minecraft's ModelPart (intermediary class_630): a part's angles and pivot, with its default pose.
package net.minecraft;

public class class_630 {
    public float field_3654, field_3675, field_3674;
    public float field_3657, field_3656, field_3655;
    private final float defaultX, defaultY, defaultZ;

    public class_630(float pivotX, float pivotY, float pivotZ) { defaultX = pivotX; defaultY = pivotY; defaultZ = pivotZ; reset(); }

    public void reset() {
        field_3654 = field_3675 = field_3674 = 0;
        field_3657 = defaultX; field_3656 = defaultY; field_3655 = defaultZ;
    }

    @Override
    public String toString() {
        return String.format("angles (%.3f, %.3f, %.3f) pivot (%.2f, %.2f, %.2f)", field_3654, field_3675, field_3674, field_3657, field_3656, field_3655);
    }
}
