// Stand-in for Minecraft's BipedEntityModel (intermediary class_572): head, body, arms and legs.
package net.minecraft;

/**
 * The parts stand alone here, with no root or hat part as in Minecraft's model.
 */
public class class_572 extends class_583<class_10055> {
    public final class_630 field_3398 = new class_630(0, 0, 0);
    public final class_630 field_3391 = new class_630(0, 0, 0);
    public final class_630 field_3401 = new class_630(-5, 2, 0);
    public final class_630 field_27433 = new class_630(5, 2, 0);
    public final class_630 field_3392 = new class_630(-1.9f, 12, 0);
    public final class_630 field_3397 = new class_630(1.9f, 12, 0);

    @Override
    public String toString() {
        return "head " + field_3398 + "; body " + field_3391 + "; right_arm " + field_3401 + "; left_arm " + field_27433
                + "; right_leg " + field_3392 + "; left_leg " + field_3397;
    }
}
