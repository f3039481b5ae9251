/*
 * Draws a crystal model on entities whose render state is flagged as a crystal bearer. When the
 * flag is set, the matrix is pushed, shifted down 1.7, scaled by 1.5, bobbed and spun by the
 * state's field_53328 value. The crystal's own render state is then drawn and the matrix is
 * popped.
 */
package com.zaldator.shinratensei.client.render;

import com.zaldator.shinratensei.client.util.CrystalBearerState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_11659;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_583;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class CrystalBearerFeatureRenderer<T extends class_10042, M extends class_583<T>> extends class_3887<T, M> {

    public CrystalBearerFeatureRenderer(class_3883<T, M> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_11659 queue, int light, T state, float limbAngle, float limbDistance) {
        // Every state T passed here must implement CrystalBearerState, or this cast throws a
        // ClassCastException.
        CrystalBearerState crystalHolder = (CrystalBearerState) state;

        if (!crystalHolder.isCrystalBearer()) {
            return;
        }

        matrices.method_22903();


        float heightOffset = -1.7f;
        matrices.method_22904(0.0, heightOffset, 0.0);

        matrices.method_22905(1.5f, 1.5f, 1.5f);

        // This comes after the 1.5 scale, so the ±0.3 bob moves the crystal by up to 0.45 units.
        float hover = (float) Math.sin(state.field_53328 * 0.15f) * 0.3f;
        matrices.method_22904(0.0, hover, 0.0);

        matrices.method_22907(class_7833.field_40716.rotationDegrees(state.field_53328 * 10.0f));

        crystalHolder.getCrystalRenderState().method_65604(
                matrices,
                queue,
                light,
                class_4608.field_21444,
                0
        );

        matrices.method_22909();
    }
}
