/*
 * Adds user-set offsets from ThirdPersonConfig's static fields to six parts of the player model,
 * after the target method has set its angles. applyAdditive converts the pitch, yaw and roll
 * settings from degrees to radians, adds the three pivot settings unscaled, and clamps nothing.
 * With every setting at zero the pose stays unchanged. This class injects at the tail of the same
 * method as ShinraChargeModelMixin, so both change the same parts.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.gui.helper.ThirdPersonConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class ThirdPersonModelMixin {

    /**
     * Each call pairs one part with its six matching settings; the arguments must keep
     * applyAdditive's order of pitch, yaw, roll, X, Y, Z.
     */
    @Inject(method = "method_62110", at = @At("TAIL"))
    private void onSetAngles(class_10055 state, CallbackInfo ci) {
        class_591 model = (class_591)(Object)this;
        float toRad = (float) Math.PI / 180.0f;

        applyAdditive(model.field_3398, ThirdPersonConfig.headPitch, ThirdPersonConfig.headYaw, ThirdPersonConfig.headRoll, ThirdPersonConfig.headX, ThirdPersonConfig.headY, ThirdPersonConfig.headZ, toRad);
        applyAdditive(model.field_3391, ThirdPersonConfig.bodyPitch, ThirdPersonConfig.bodyYaw, ThirdPersonConfig.bodyRoll, ThirdPersonConfig.bodyX, ThirdPersonConfig.bodyY, ThirdPersonConfig.bodyZ, toRad);

        applyAdditive(model.field_3401, ThirdPersonConfig.rightArmPitch, ThirdPersonConfig.rightArmYaw, ThirdPersonConfig.rightArmRoll, ThirdPersonConfig.rightArmX, ThirdPersonConfig.rightArmY, ThirdPersonConfig.rightArmZ, toRad);
        applyAdditive(model.field_27433, ThirdPersonConfig.leftArmPitch, ThirdPersonConfig.leftArmYaw, ThirdPersonConfig.leftArmRoll, ThirdPersonConfig.leftArmX, ThirdPersonConfig.leftArmY, ThirdPersonConfig.leftArmZ, toRad);

        applyAdditive(model.field_3392, ThirdPersonConfig.rightLegPitch, ThirdPersonConfig.rightLegYaw, ThirdPersonConfig.rightLegRoll, ThirdPersonConfig.rightLegX, ThirdPersonConfig.rightLegY, ThirdPersonConfig.rightLegZ, toRad);
        applyAdditive(model.field_3397, ThirdPersonConfig.leftLegPitch, ThirdPersonConfig.leftLegYaw, ThirdPersonConfig.leftLegRoll, ThirdPersonConfig.leftLegX, ThirdPersonConfig.leftLegY, ThirdPersonConfig.leftLegZ, toRad);
    }

    /**
     * Angles are scaled by toRad, so a setting of 45 adds about 0.785 rad. X, ay and z are added
     * as they are; ay is the vertical pivot, kept apart from the yaw parameter y.
     */
    @Unique
    private void applyAdditive(class_630 part, float p, float y, float r, float x, float ay, float z, float toRad) {
        part.field_3654 += (p * toRad); // Pitch
        part.field_3675   += (y * toRad); // Yaw
        part.field_3674  += (r * toRad); // Roll
        part.field_3657   += x; // Pivot X
        part.field_3656   += ay; // Pivot Y (Vertical)
        part.field_3655   += z; // Pivot Z (Depth)
    }
}
