/*
 * Provides a tuning screen of six sliders that edit shared translate and rotate values held as
 * static fields on ShinraTenseiClient. Each slider starts from its field's current value and
 * writes back on every change, so values stay live while the screen is open and carry over when it
 * is reopened. On close the values are printed to standard output as matrix translate and rotate
 * calls.
 */
package com.zaldator.shinratensei.client.gui;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.Locale;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ArmToolScreen extends class_437 {

    public ArmToolScreen() {
        super(class_2561.method_43470("Arm Positioning Tool"));
    }

    @Override
    protected void method_25426() {
        int startY = 20;
        // Rows are 24 pixels apart from y 20, and the rotate group is pushed 10 pixels further
        // down, so Rotate X sits at 20 + 72 + 10 = 102.
        int spacing = 24;
        int width = 200;
        int x = (this.field_22789 - width) / 2;

        // --- TRANSLATE (Öteleme) ---
        this.method_37063(new ToolSlider(x, startY, width, 20, "Translate X", -3.0f, 3.0f, ShinraTenseiClient.toolTx, val -> ShinraTenseiClient.toolTx = val));
        this.method_37063(new ToolSlider(x, startY + spacing, width, 20, "Translate Y", -3.0f, 3.0f, ShinraTenseiClient.toolTy, val -> ShinraTenseiClient.toolTy = val));
        this.method_37063(new ToolSlider(x, startY + spacing * 2, width, 20, "Translate Z", -3.0f, 3.0f, ShinraTenseiClient.toolTz, val -> ShinraTenseiClient.toolTz = val));

        // --- ROTATE (Dönüş) ---
        // Pitch (Aşağı/Yukarı)
        this.method_37063(new ToolSlider(x, startY + spacing * 3 + 10, width, 20, "Rotate X", -180f, 180f, ShinraTenseiClient.toolRx, val -> ShinraTenseiClient.toolRx = val));
        // Yaw (Sağa/Sola)
        this.method_37063(new ToolSlider(x, startY + spacing * 4 + 10, width, 20, "Rotate Y", -180f, 180f, ShinraTenseiClient.toolRy, val -> ShinraTenseiClient.toolRy = val));
        // Roll (Taklak atma)
        this.method_37063(new ToolSlider(x, startY + spacing * 5 + 10, width, 20, "Rotate Z", -180f, 180f, ShinraTenseiClient.toolRz, val -> ShinraTenseiClient.toolRz = val));
    }

    /**
     * Left empty so the world stays fully visible behind the sliders while positioning.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Arka planı hiç çizme (Tam şeffaf olsun)
    }
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }
    @Override
    public void method_25419() {
        // The parent close runs first; the prints after it read the static fields, which the
        // sliders have already updated.
        super.method_25419();
        // Çıkarken değerleri konsola bas ki kopyalayabilesin
        System.out.println("=== KOPYALANACAK DEĞERLER ===");
        // Locale.ROOT keeps a dot as the decimal separator, and the extra f after %.2f makes each
        // number a float literal, so 1.5 prints as 1.50f.
        System.out.printf(Locale.ROOT, "matrices.translate(%.2ff, %.2ff, %.2ff);\n", ShinraTenseiClient.toolTx, ShinraTenseiClient.toolTy, ShinraTenseiClient.toolTz);
        System.out.printf(Locale.ROOT, "matrices.multiply(RotationAxis.POSITIVE_X.rotationDegrees(%.2ff));\n", ShinraTenseiClient.toolRx);
        System.out.printf(Locale.ROOT, "matrices.multiply(RotationAxis.POSITIVE_Y.rotationDegrees(%.2ff));\n", ShinraTenseiClient.toolRy);
        System.out.printf(Locale.ROOT, "matrices.multiply(RotationAxis.POSITIVE_Z.rotationDegrees(%.2ff));\n", ShinraTenseiClient.toolRz);
        System.out.println("=============================");
    }

    @Environment(EnvType.CLIENT)
    private static class ToolSlider extends class_357 {
        private final String prefix;
        private final float min;
        private final float max;
        private final Consumer<Float> onValueChanged;

        public ToolSlider(int x, int y, int width, int height, String prefix, float min, float max, float currentValue, Consumer<Float> onValueChanged) {
            // Converts the starting value to a fraction of the range: Translate X from -3 to 3 at
            // 1.5 gives 4.5 / 6 = 0.75.
            super(x, y, width, height, class_2561.method_43473(), (currentValue - min) / (max - min));
            this.prefix = prefix;
            this.min = min;
            this.max = max;
            this.onValueChanged = onValueChanged;
            // The base gets an empty label, so the label is filled in here right away instead of
            // waiting for the first change.
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // Inverse of the constructor mapping: -3 + 0.75 * 6 = 1.5.
            float actualValue = min + (float) (this.field_22753 * (max - min));
            this.method_25355(class_2561.method_43470(prefix + ": " + String.format("%.2f", actualValue)));
        }

        @Override
        protected void method_25344() {
            float actualValue = min + (float) (this.field_22753 * (max - min));
            onValueChanged.accept(actualValue);
        }
    }
}
