// Stand-in for Minecraft's PlayerEntityModel (intermediary class_591): poses a player from its render state.
package net.minecraft;

public class class_591 extends class_572 {
    /** Resets every part to the plain standing pose, with the head pitched as the player looks. */
    public void method_62110(class_10055 state) {
        for (class_630 part : new class_630[] { field_3398, field_3391, field_3401, field_27433, field_3392, field_3397 }) part.reset();
        field_3398.field_3654 = (float) Math.toRadians(state.pitch);
    }
}
