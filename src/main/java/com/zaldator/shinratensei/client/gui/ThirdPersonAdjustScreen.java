/*
 * Builds a screen of 36 sliders, one per angle or offset of six body parts, each starting from and
 * writing every change straight into a static field of ThirdPersonConfig. Angle sliders cover -180
 * to 180 degrees and offset sliders -10 to 10. The parts sit in a three-column grid of two blocks,
 * right arm, left arm and head on top and right leg, left leg and body below, each as pitch, yaw,
 * roll then X, Y, Z rows. A reset button zeroes every field and reopens the screen so the sliders
 * rebuild from the new values.
 */
package com.zaldator.shinratensei.client.gui;

import com.zaldator.shinratensei.client.gui.helper.ThirdPersonConfig;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ThirdPersonAdjustScreen extends class_437 {


    public ThirdPersonAdjustScreen() {
        super(class_2561.method_30163("Third Person Master Adjuster"));
    }

    /**
     * Widgets are rebuilt from the current field values whenever the screen is initialized.
     */
    @Override
    protected void method_25426() {
        // Columns are 160 pixels apart and sliders 150 wide, leaving a 10-pixel gap; the third
        // column ends at x 490 whatever the window width.
        int col1 = 20;
        int col2 = 180;
        int col3 = 340;

        // Six rows at 22-pixel steps put the top block's last slider at y 140, ending at 160, so
        // the lower block starting at 175 leaves a 15-pixel gap.
        int row1Y = 30;
        int row2Y = 175;
        int step = 22;

        // Each lambda assigns the unboxed Float to its field, so the model changes on every slider
        // move, not on close.
        this.method_37063(createAngleSlider(col1, row1Y, "R-Arm P", ThirdPersonConfig.rightArmPitch, val -> ThirdPersonConfig.rightArmPitch = val));
        this.method_37063(createAngleSlider(col1, row1Y + step, "R-Arm Y", ThirdPersonConfig.rightArmYaw, val -> ThirdPersonConfig.rightArmYaw = val));
        this.method_37063(createAngleSlider(col1, row1Y + step * 2, "R-Arm R", ThirdPersonConfig.rightArmRoll, val -> ThirdPersonConfig.rightArmRoll = val));
        this.method_37063(createOffsetSlider(col1, row1Y + step * 3, "R-Arm X", ThirdPersonConfig.rightArmX, val -> ThirdPersonConfig.rightArmX = val));
        this.method_37063(createOffsetSlider(col1, row1Y + step * 4, "R-Arm Y", ThirdPersonConfig.rightArmY, val -> ThirdPersonConfig.rightArmY = val));
        this.method_37063(createOffsetSlider(col1, row1Y + step * 5, "R-Arm Z", ThirdPersonConfig.rightArmZ, val -> ThirdPersonConfig.rightArmZ = val));

        this.method_37063(createAngleSlider(col2, row1Y, "L-Arm P", ThirdPersonConfig.leftArmPitch, val -> ThirdPersonConfig.leftArmPitch = val));
        this.method_37063(createAngleSlider(col2, row1Y + step, "L-Arm Y", ThirdPersonConfig.leftArmYaw, val -> ThirdPersonConfig.leftArmYaw = val));
        this.method_37063(createAngleSlider(col2, row1Y + step * 2, "L-Arm R", ThirdPersonConfig.leftArmRoll, val -> ThirdPersonConfig.leftArmRoll = val));
        this.method_37063(createOffsetSlider(col2, row1Y + step * 3, "L-Arm X", ThirdPersonConfig.leftArmX, val -> ThirdPersonConfig.leftArmX = val));
        this.method_37063(createOffsetSlider(col2, row1Y + step * 4, "L-Arm Y", ThirdPersonConfig.leftArmY, val -> ThirdPersonConfig.leftArmY = val));
        this.method_37063(createOffsetSlider(col2, row1Y + step * 5, "L-Arm Z", ThirdPersonConfig.leftArmZ, val -> ThirdPersonConfig.leftArmZ = val));

        this.method_37063(createAngleSlider(col3, row1Y, "Head P", ThirdPersonConfig.headPitch, val -> ThirdPersonConfig.headPitch = val));
        this.method_37063(createAngleSlider(col3, row1Y + step, "Head Y", ThirdPersonConfig.headYaw, val -> ThirdPersonConfig.headYaw = val));
        this.method_37063(createAngleSlider(col3, row1Y + step * 2, "Head R", ThirdPersonConfig.headRoll, val -> ThirdPersonConfig.headRoll = val));
        this.method_37063(createOffsetSlider(col3, row1Y + step * 3, "Head X", ThirdPersonConfig.headX, val -> ThirdPersonConfig.headX = val));
        this.method_37063(createOffsetSlider(col3, row1Y + step * 4, "Head Y", ThirdPersonConfig.headY, val -> ThirdPersonConfig.headY = val));
        this.method_37063(createOffsetSlider(col3, row1Y + step * 5, "Head Z", ThirdPersonConfig.headZ, val -> ThirdPersonConfig.headZ = val));

        // The lower block repeats the same column and row layout from row2Y.
        this.method_37063(createAngleSlider(col1, row2Y, "R-Leg P", ThirdPersonConfig.rightLegPitch, val -> ThirdPersonConfig.rightLegPitch = val));
        this.method_37063(createAngleSlider(col1, row2Y + step, "R-Leg Y", ThirdPersonConfig.rightLegYaw, val -> ThirdPersonConfig.rightLegYaw = val));
        this.method_37063(createAngleSlider(col1, row2Y + step * 2, "R-Leg R", ThirdPersonConfig.rightLegRoll, val -> ThirdPersonConfig.rightLegRoll = val));
        this.method_37063(createOffsetSlider(col1, row2Y + step * 3, "R-Leg X", ThirdPersonConfig.rightLegX, val -> ThirdPersonConfig.rightLegX = val));
        this.method_37063(createOffsetSlider(col1, row2Y + step * 4, "R-Leg Y", ThirdPersonConfig.rightLegY, val -> ThirdPersonConfig.rightLegY = val));
        this.method_37063(createOffsetSlider(col1, row2Y + step * 5, "R-Leg Z", ThirdPersonConfig.rightLegZ, val -> ThirdPersonConfig.rightLegZ = val));

        this.method_37063(createAngleSlider(col2, row2Y, "L-Leg P", ThirdPersonConfig.leftLegPitch, val -> ThirdPersonConfig.leftLegPitch = val));
        this.method_37063(createAngleSlider(col2, row2Y + step, "L-Leg Y", ThirdPersonConfig.leftLegYaw, val -> ThirdPersonConfig.leftLegYaw = val));
        this.method_37063(createAngleSlider(col2, row2Y + step * 2, "L-Leg R", ThirdPersonConfig.leftLegRoll, val -> ThirdPersonConfig.leftLegRoll = val));
        this.method_37063(createOffsetSlider(col2, row2Y + step * 3, "L-Leg X", ThirdPersonConfig.leftLegX, val -> ThirdPersonConfig.leftLegX = val));
        this.method_37063(createOffsetSlider(col2, row2Y + step * 4, "L-Leg Y", ThirdPersonConfig.leftLegY, val -> ThirdPersonConfig.leftLegY = val));
        this.method_37063(createOffsetSlider(col2, row2Y + step * 5, "L-Leg Z", ThirdPersonConfig.leftLegZ, val -> ThirdPersonConfig.leftLegZ = val));

        this.method_37063(createAngleSlider(col3, row2Y, "Body P", ThirdPersonConfig.bodyPitch, val -> ThirdPersonConfig.bodyPitch = val));
        this.method_37063(createAngleSlider(col3, row2Y + step, "Body Y", ThirdPersonConfig.bodyYaw, val -> ThirdPersonConfig.bodyYaw = val));
        this.method_37063(createAngleSlider(col3, row2Y + step * 2, "Body R", ThirdPersonConfig.bodyRoll, val -> ThirdPersonConfig.bodyRoll = val));
        this.method_37063(createOffsetSlider(col3, row2Y + step * 3, "Body X", ThirdPersonConfig.bodyX, val -> ThirdPersonConfig.bodyX = val));
        this.method_37063(createOffsetSlider(col3, row2Y + step * 4, "Body Y", ThirdPersonConfig.bodyY, val -> ThirdPersonConfig.bodyY = val));
        this.method_37063(createOffsetSlider(col3, row2Y + step * 5, "Body Z", ThirdPersonConfig.bodyZ, val -> ThirdPersonConfig.bodyZ = val));

        // The button sits 110 pixels from the right edge at y 10, 100 wide and 20 tall.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("RESET ALL"), button -> {
            ThirdPersonConfig.rightArmPitch = 0; ThirdPersonConfig.rightArmYaw = 0; ThirdPersonConfig.rightArmRoll = 0; ThirdPersonConfig.rightArmX = 0; ThirdPersonConfig.rightArmY = 0; ThirdPersonConfig.rightArmZ = 0;
            ThirdPersonConfig.leftArmPitch = 0; ThirdPersonConfig.leftArmYaw = 0; ThirdPersonConfig.leftArmRoll = 0; ThirdPersonConfig.leftArmX = 0; ThirdPersonConfig.leftArmY = 0; ThirdPersonConfig.leftArmZ = 0;
            ThirdPersonConfig.rightLegPitch = 0; ThirdPersonConfig.rightLegYaw = 0; ThirdPersonConfig.rightLegRoll = 0; ThirdPersonConfig.rightLegX = 0; ThirdPersonConfig.rightLegY = 0; ThirdPersonConfig.rightLegZ = 0;
            ThirdPersonConfig.leftLegPitch = 0; ThirdPersonConfig.leftLegYaw = 0; ThirdPersonConfig.leftLegRoll = 0; ThirdPersonConfig.leftLegX = 0; ThirdPersonConfig.leftLegY = 0; ThirdPersonConfig.leftLegZ = 0;
            ThirdPersonConfig.headPitch = 0; ThirdPersonConfig.headYaw = 0; ThirdPersonConfig.headRoll = 0; ThirdPersonConfig.headX = 0; ThirdPersonConfig.headY = 0; ThirdPersonConfig.headZ = 0;
            ThirdPersonConfig.bodyPitch = 0; ThirdPersonConfig.bodyYaw = 0; ThirdPersonConfig.bodyRoll = 0; ThirdPersonConfig.bodyX = 0; ThirdPersonConfig.bodyY = 0; ThirdPersonConfig.bodyZ = 0;
            // Sliders keep their own positions, so a fresh screen is opened to rebuild all 36 from
            // the zeroed fields; the null check skips this when the screen has no client.
            if (this.field_22787 != null) this.field_22787.method_1507(new ThirdPersonAdjustScreen());
        }).method_46434(this.field_22789 - 110, 10, 100, 20).method_46431());
    }

    /**
     * Maps -180..180 degrees onto the 0..1 slider position: 90 degrees gives (90 + 180) / 360 =
     * 0.75. The anonymous subclass captures prefix and setter for its label and apply overrides.
     */
    private class_357 createAngleSlider(int x, int y, String prefix, float currentValue, Consumer<Float> setter) {
        return new class_357(x, y, 150, 20, class_2561.method_30163(prefix), (currentValue + 180.0) / 360.0) {
            // The label casts to int, dropping the fraction toward zero: a position giving 90.9
            // shows 90°, while the setter still receives 90.9.
            @Override protected void method_25346() { this.method_25355(class_2561.method_30163(prefix + ": " + (int)(this.field_22753 * 360 - 180) + "°")); }
            @Override protected void method_25344() { setter.accept((float)(this.field_22753 * 360 - 180)); }
        };
    }

    /**
     * Maps -10..10 onto 0..1: an offset of 2.5 gives (2.5 + 10) / 20 = 0.625, and 0.625 * 20 - 10
     * maps it back to 2.5.
     */
    private class_357 createOffsetSlider(int x, int y, String prefix, float currentValue, Consumer<Float> setter) {
        return new class_357(x, y, 150, 20, class_2561.method_30163(prefix), (currentValue + 10.0) / 20.0) {
            // The label rounds to one decimal using the default locale, while the stored value
            // keeps full float precision.
            @Override protected void method_25346() { this.method_25355(class_2561.method_30163(prefix + ": " + String.format("%.1f", (this.field_22753 * 20.0 - 10.0)))); }
            // Runs on each position change; the cast narrows the double position math to float.
            @Override protected void method_25344() { setter.accept((float)(this.field_22753 * 20.0 - 10.0)); }
        };
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is centered at y 10 and drawn before the parent render, so the widgets are
        // painted over it.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
