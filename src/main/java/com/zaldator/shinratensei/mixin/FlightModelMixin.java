/*
 * Poses the player model into a flight stance after the model's method_62110 update. It eases in
 * while ShinraTenseiClient.FLYING_PLAYERS contains the player and eases out after that ends. The
 * factor comes from flightStartTimes or flightEndTimes through easeOutBack, then scales a fixed
 * head tilt, a breathing sway and per-limb targets applied by applyPart. Arm factors are reduced
 * by the Shinra and Bansho weights so those arm poses take priority over flight. When the exit
 * transition finishes, both timestamp maps are cleared for the player.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class FlightModelMixin {

    /**
     * Each row gives target angles in degrees for the part's three rotation fields, then position
     * offsets. The arms mirror each other (yaw, roll and x offset negated), while the two legs use
     * slightly different values.
     */
    @Unique private static final float R_ARM_P = -9.0f, R_ARM_Y = 80.0f, R_ARM_R = 113.0f, R_ARM_X = -0.4f, R_ARM_Y_OFF = -1.3f, R_ARM_Z = -0.6f;
    @Unique private static final float L_ARM_P = -9.0f, L_ARM_Y =-80.0f, L_ARM_R =-113.0f, L_ARM_X =  0.4f, L_ARM_Y_OFF = -1.3f, L_ARM_Z = -0.6f;
    @Unique private static final float R_LEG_P =  -2.0f, R_LEG_Y =  1.0f, R_LEG_R =   4.0f, R_LEG_X = -0.2f, R_LEG_Y_OFF = -0.1f;
    @Unique private static final float L_LEG_P =   5.0f, L_LEG_Y = -1.0f, L_LEG_R =  -5.0f, L_LEG_X =  0.0f, L_LEG_Y_OFF = -0.2f;
    @Unique private static final float HEAD_P  =   10.0f;

    // 🔥 ANİMASYON HIZLARI
    @Unique private static final long TRANSITION_IN_MS = 550L; // 0.55 Saniye
    /**
     * The exit is shorter than the entry and uses a smaller overshoot, so the return bounce is
     * milder.
     */
    @Unique private static final long TRANSITION_OUT_MS = 450L; // 0.45 Saniye
    @Unique private static final float OVERSHOOT_IN = 1.5f; // 0.55 saniyede o esneme efekti olması için bounce değeri
    @Unique private static final float OVERSHOOT_OUT = 0.9f;

    @Inject(method = "method_62110", at = @At("TAIL"))
    private void onSetAngles(class_10055 state, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;

        class_1297 entity = client.field_1687.method_8469(state.field_53528);
        if (entity == null) return;

        UUID uuid = entity.method_5667();
        long now = System.currentTimeMillis();

        boolean isCurrentlyFlying = ShinraTenseiClient.FLYING_PLAYERS.contains(uuid);
        float lerpFactor = 0.0f;

        // Flight state güncellemeleri
        if (isCurrentlyFlying) {
            // Without a start time the factor stays 0, so every addition below changes nothing.
            Long startTime = ShinraTenseiClient.flightStartTimes.get(uuid);
            if (startTime != null) {
                long elapsed = now - startTime;
                // t runs from 0 to 1 over 550 ms. With overshoot 1.5, easeOutBack rises above 1 in
                // between (about 1.08 at t = 0.6) before settling at exactly 1.
                float t = Math.min(1.0f, elapsed / (float) TRANSITION_IN_MS);
                lerpFactor = easeOutBack(t, OVERSHOOT_IN);
            }
        } else {
            Long endTime = ShinraTenseiClient.flightEndTimes.get(uuid);
            // A player who is not flying and has no end time gets no flight pose at all.
            if (endTime == null) return;

            long elapsed = now - endTime;
            float t = Math.min(1.0f, elapsed / (float) TRANSITION_OUT_MS);
            // Inverting the ease makes the factor fall from 1 to 0. With overshoot 0.9 it dips
            // slightly below 0 near the end (about -0.02 at t = 0.6), pushing limbs a little past
            // their unposed angles.
            lerpFactor = 1.0f - easeOutBack(t, OVERSHOOT_OUT);

            // At t = 1 the factor would be 0, so both timestamps are dropped here. Later calls
            // then stop at the null end-time check above.
            if (t >= 1.0f) {
                ShinraTenseiClient.flightStartTimes.remove(uuid);
                ShinraTenseiClient.flightEndTimes.remove(uuid);
                return;
            }
        }

        // Wall-clock milliseconds wrapped at 1,000,000 and divided by 600 give the sway a period
        // of about 3.8 s (2π × 0.6 s).
        double time = (System.currentTimeMillis() % 1000000L) / 600.0;
        float armBreathRoll = (float) Math.sin(time) * 0.06f;
        float bodyBreathPitch = (float) Math.cos(time) * 0.03f;

        class_591 model = (class_591) (Object) this;
        float toRad = ((float) Math.PI / 180F);

        float[] shinraWeights = ShinraTenseiClient.getShinraWeights(uuid);
        float banshoWeight = ShinraTenseiClient.getBanshoWeight(uuid);

        // 🔥 ÇAKIŞMA ÇÖZÜMÜ
        float wRightClamp = Math.max(0.0f, Math.min(1.0f, shinraWeights[0]));
        // shinraWeights[0] feeds the right arm and [1] the left. The left arm sums the Shinra and
        // Bansho weights before clamping to 0..1, since both can pose that arm. Example:
        // lerpFactor 1 and a left total of 0.7 leave 0.3 of the flight pose on the left arm.
        float totalLeftWeight = Math.max(0.0f, Math.min(1.0f, shinraWeights[1] + banshoWeight));

        float rightArmFlightFactor = lerpFactor * (1.0f - wRightClamp);
        float leftArmFlightFactor = lerpFactor * (1.0f - totalLeftWeight);

        // HEAD_P adds 10 degrees plus the pitch sway to field_3398, while field_3391 gets only the
        // sway, both scaled by lerpFactor.
        model.field_3398.field_3654 += (HEAD_P * toRad + bodyBreathPitch) * lerpFactor;
        model.field_3391.field_3654 += bodyBreathPitch * lerpFactor;

        // Uygulama
        applyPart(model.field_3401, R_ARM_P, R_ARM_Y, R_ARM_R, R_ARM_X, R_ARM_Y_OFF, R_ARM_Z, 0.0f, armBreathRoll, rightArmFlightFactor, toRad, 0.1f);
        // The left arm gets the negated roll sway so the arms move in mirror. Both arms keep 10 %
        // of their incoming angles.
        applyPart(model.field_27433, L_ARM_P, L_ARM_Y, L_ARM_R, L_ARM_X, L_ARM_Y_OFF, L_ARM_Z, 0.0f, -armBreathRoll, leftArmFlightFactor, toRad, 0.1f);
        // The legs use the unreduced lerpFactor because no other effect here poses them, and they
        // keep 15 % of their incoming angles.
        applyPart(model.field_3392, R_LEG_P, R_LEG_Y, R_LEG_R, R_LEG_X, R_LEG_Y_OFF, 0.0f, 0.0f, 0.0f, lerpFactor, toRad, 0.15f);
        applyPart(model.field_3397, L_LEG_P, L_LEG_Y, L_LEG_R, L_LEG_X, L_LEG_Y_OFF, 0.0f, 0.0f, 0.0f, lerpFactor, toRad, 0.15f);
    }

    /**
     * Moves each rotation field a fraction factor toward its target and adds factor-scaled offsets
     * to the position fields. Example: an angle of 0.5 rad with target degrees 0, vanillaFraction
     * 0.1 and factor 1 gives a target of 0.05, so the angle becomes 0.05. A negative factor during
     * the exit overshoot shifts positions the opposite way.
     */
    @Unique
    private void applyPart(class_630 part,
                           float p, float y, float r,
                           float x, float ay, float z,
                           float breathP, float breathR,
                           float factor,
                           float toRad, float vanillaFraction) {

        // Each target keeps a fraction (vanillaFraction) of the vanilla angle, so walking motion
        // still shows slightly through the flight pose.
        float targetPitch = (p * toRad) + breathP + (part.field_3654 * vanillaFraction);
        float targetYaw   = (y * toRad) + (part.field_3675 * vanillaFraction);
        float targetRoll  = (r * toRad) + breathR + (part.field_3674 * vanillaFraction);

        part.field_3654 += (targetPitch - part.field_3654) * factor;
        part.field_3675 += (targetYaw   - part.field_3675) * factor;
        part.field_3674 += (targetRoll  - part.field_3674) * factor;

        part.field_3657 += x * factor;
        part.field_3656 += ay * factor;
        part.field_3655 += z * factor;
    }

    /**
     * Back easing returns 0 at t = 0 and 1 at t = 1, exceeding 1 in between by an amount set by
     * overshoot.
     */
    @Unique
    private float easeOutBack(float t, float overshoot) {
        float f = (t - 1.0f);
        return (f * f * ((overshoot + 1.0f) * f + overshoot) + 1.0f);
    }
}
