/*
 * Repositions first-person hands for the charge, push and Bansho Tenin animations by adding
 * offsets and rotations to matrices right after method_3228 calls method_22903. Each frame it
 * reads per-player start times from maps in ShinraTenseiClient, keyed by UUID, and turns
 * wall-clock milliseconds into smoothstep eases. States are tried in order: charging, then
 * pushing, then idle, and the first that matches returns. A return only ends this handler, since
 * the injection is not cancellable, so the rest of method_3228 still runs on top of the added
 * transform. applyTransform scales one target pose by an ease from 0 (no change) to 1 (full pose).
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    /**
     * Shadow of the target's own method_3219, called below for the off-hand when the item
     * satisfies method_7960 and the player does not satisfy method_5767.
     */
    @Shadow protected abstract void method_3219(class_4587 matrices, class_11659 orderedRenderCommandQueue, int light, float equipProgress, float swingProgress, class_1306 arm);

    /**
     * Shift AFTER places every transform added here after the method_22903 call and before the
     * remainder of method_3228.
     */
    @Inject(
            method = "method_3228",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22903()V", shift = At.Shift.AFTER)
    )
    private void onRenderFirstPersonItem(class_742 player, float tickProgress, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_11659 orderedRenderCommandQueue, int light, CallbackInfo ci) {

        boolean isMainHand = hand == class_1268.field_5808;
        boolean isOffHand = hand == class_1268.field_5810;

        // This UUID keys every timing map in ShinraTenseiClient, so each player's animation state
        // is looked up separately.
        UUID uuid = player.method_5667();

        // ==========================================
        // 1. BASE OFFSETS AND ROTATIONS
        // ==========================================
        // Default position for Main Hand
        float targetTx = -0.3F;
        float targetTy = 0.35F;
        float targetTz = -0.26F;
        float targetRx = -37.29F;
        float targetRy = 9.17F;
        float targetRz = 31.25F;

        // OVERRIDE for Off-Hand
        if (isOffHand) {
            // Mirrored X offset and mirrored Y/Z-axis rotations
            targetTx = 0.3F;
            // Only the X offset and the Y/Z rotations flip sign; Ty, Tz and Rx are shared by both
            // hands.
            targetRy = -9.17F;
            targetRz = -31.25F;
        }

        float pushTz = -0.45F; // Z offset the hand is pushed forward to

        // Wall-clock milliseconds, not the tickProgress parameter, drive every ease, so timings
        // below are in real seconds.
        long currentTime = System.currentTimeMillis();

        // ==========================================
        // BANSHO TENIN TWEEN CALCULATIONS (Off-hand only)
        // ==========================================
        float banshoEase = 0.0F;
        // banshoEase is computed up front because the charge, push and idle off-hand branches all
        // reuse it.
        if (isOffHand) {
            if (ShinraTenseiClient.banshoStartTimes.containsKey(uuid)) {
                // A start entry wins over an end entry. The ease rises over 0.25 s: at 0.125 s, p
                // = 0.5 and ease = 0.25 * (3 - 1) = 0.5; past 0.25 s p is capped at 1.
                float elapsed = (currentTime - ShinraTenseiClient.banshoStartTimes.get(uuid)) / 1000.0f;
                float p = Math.min(1.0f, elapsed / 0.25f);
                banshoEase = p * p * (3 - 2 * p); // Smooth step interpolation
            } else if (ShinraTenseiClient.banshoEndTimes.containsKey(uuid)) {
                float elapsedEnd = (currentTime - ShinraTenseiClient.banshoEndTimes.get(uuid)) / 1000.0f;
                if (elapsedEnd < 0.25f) { // Return
                    // Mirror of the rise: p falls from 1 to 0 over 0.25 s after the end time,
                    // after which banshoEase stays 0 even if the end entry remains.
                    float p = 1.0f - (elapsedEnd / 0.25f);
                    banshoEase = p * p * (3 - 2 * p);
                }
            }
        }

        // ==========================================
        // 2. CHARGING ANIMATION LOGIC
        // ==========================================
        boolean isChargingAnim = ShinraTenseiClient.chargeStartTimes.containsKey(uuid);

        // Charging is checked before pushing, so a player present in both maps gets the charge
        // pose.
        if (isChargingAnim) {
            long chargeStartTime = ShinraTenseiClient.chargeStartTimes.get(uuid);
            float elapsedCharge = (currentTime - chargeStartTime) / 1000.0f;
            // The first 0.25 s of a charge is a dead zone; chargeTime stays 0 until then.
            float chargeTime = Math.max(0, elapsedCharge - 0.25f);

            if (isMainHand) {
                // Main hand starts its tween after a 0.25s delay into the charge
                float p = Math.min(1.0f, chargeTime / 0.25f);
                // Example: 0.375 s into the charge gives chargeTime 0.125, p 0.5 and ease 0.5, so
                // half of each target offset and angle is applied; the full pose is reached 0.5 s
                // after the charge starts.
                float ease = p * p * (3 - 2 * p);
                applyTransform(matrices, targetTx, targetTy, targetTz, targetRx, targetRy, targetRz, ease);
                return;

            } else if (isOffHand) {
                // Off-hand tween
                float stEase = 0.0F;
                // The off-hand's own tween starts only once chargeTime reaches 1.2 s (1.45 s after
                // the charge start) and reaches full pose 0.25 s later.
                if (chargeTime >= 1.2f) {
                    float p = Math.min(1.0f, (chargeTime - 1.2f) / 0.25f);
                    stEase = p * p * (3 - 2 * p);
                }
                // Taking the larger ease lets a Bansho pose lift the off-hand even before the
                // charge threshold.
                float finalEase = Math.max(stEase, banshoEase);

                // Ease 0 would add no offset or rotation anyway, so this check only skips calls
                // that change nothing.
                if (finalEase > 0.0F) {
                    applyTransform(matrices, targetTx, targetTy, targetTz, targetRx, targetRy, targetRz, finalEase);
                }

                // The same method_3219 call, under the same two conditions, ends every off-hand
                // exit below.
                if (item.method_7960() && !player.method_5767()) {
                    method_3219(matrices, orderedRenderCommandQueue, light, equipProgress, swingProgress, player.method_6068().method_5928());
                }
                return;
            }
        }

        // ==========================================
        // 3. PUSHING / RETURN ANIMATION LOGIC
        // ==========================================
        boolean isPushAnimActive = ShinraTenseiClient.pushStartTimes.containsKey(uuid);

        if (isPushAnimActive) {
            // A missing duration defaults to 0, which counts as below the 1.2 s threshold.
            float lastChargeDuration = ShinraTenseiClient.chargeDurations.getOrDefault(uuid, 0.0f);
            long pushStartTime = ShinraTenseiClient.pushStartTimes.get(uuid);

            // Instantly revert off-hand if it doesn't reach the 1.2s charge threshold
            if (isOffHand && lastChargeDuration < 1.2f) {
                // An off-hand whose last charge was under 1.2 s takes no part in the push and
                // keeps only any Bansho pose.
                if (banshoEase > 0.0F) applyTransform(matrices, targetTx, targetTy, targetTz, targetRx, targetRy, targetRz, banshoEase);
                if (item.method_7960() && !player.method_5767()) method_3219(matrices, orderedRenderCommandQueue, light, equipProgress, swingProgress, player.method_6068().method_5928());
                return;
            }

            float elapsedPush = (currentTime - pushStartTime) / 1000.0f;

            // Push timeline: 0–0.1 s moves Z linearly from targetTz to pushTz, 0.1–0.4 s holds at
            // pushTz, 0.4–0.7 s eases back, and past 0.7 s nothing is added while the entry
            // remains.
            if (elapsedPush < 0.1f) {
                float p = elapsedPush / 0.1f;
                // Only Z is interpolated here; X, Y and all rotations apply at full value from the
                // first frame. At 0.05 s, p = 0.5 and Z = -0.26 + (-0.45 + 0.26) * 0.5 = -0.355.
                matrices.method_46416(targetTx, targetTy, targetTz + (pushTz - targetTz) * p);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(targetRx));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(targetRy));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(targetRz));
            } else if (elapsedPush < 0.4f) {
                matrices.method_46416(targetTx, targetTy, pushTz);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(targetRx));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(targetRy));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(targetRz));
            } else if (elapsedPush < 0.7f) { // Return
                // The return scales the whole pushed pose, pushTz included, toward zero: at 0.55 s
                // p = 0.5, smoothstep 0.5, so Z = -0.225 and every angle is halved.
                float p = (elapsedPush - 0.4f) / 0.3f;
                float easedP = p * p * (3 - 2 * p);
                float inverseEase = 1.0f - easedP;
                applyTransform(matrices, targetTx, targetTy, pushTz, targetRx, targetRy, targetRz, inverseEase);
            }

            // Past 0.7 s the main hand gets no transform yet still returns here, so the idle tool
            // pose below is not applied while pushStartTimes holds the player.
            if (isOffHand && item.method_7960() && !player.method_5767()) {
                method_3219(matrices, orderedRenderCommandQueue, light, equipProgress, swingProgress, player.method_6068().method_5928());
            }
            return;
        }

        // ==========================================
        // 4. IDLE STATE (no charge or push animation running)
        // ==========================================
        if (isOffHand && banshoEase > 0.0F) {
            // An idle off-hand still shows a rising or falling Bansho pose.
            applyTransform(matrices, targetTx, targetTy, targetTz, targetRx, targetRy, targetRz, banshoEase);
            if (item.method_7960() && !player.method_5767()) {
                method_3219(matrices, orderedRenderCommandQueue, light, equipProgress, swingProgress, player.method_6068().method_5928());
            }
            return;
        }

        if (isMainHand) {
            // The idle main hand uses the static tool pose fields of ShinraTenseiClient at full
            // value, with no easing.
            matrices.method_46416(ShinraTenseiClient.toolTx, ShinraTenseiClient.toolTy, ShinraTenseiClient.toolTz);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(ShinraTenseiClient.toolRx));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(ShinraTenseiClient.toolRy));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(ShinraTenseiClient.toolRz));
        } else if (isOffHand) {
            // An idle off-hand with no Bansho pose gets no transform, only the conditional
            // method_3219 call.
            if (item.method_7960() && !player.method_5767()) {
                method_3219(matrices, orderedRenderCommandQueue, light, equipProgress, swingProgress, player.method_6068().method_5928());
            }
        }
    }

    /**
     * Scales the offset and each angle linearly by ease, rotating about X, then Y, then Z;
     * reordering the rotations changes the final pose. Ease 0 adds nothing and ease 1 gives the
     * full target.
     */
    private void applyTransform(class_4587 matrices, float tx, float ty, float tz, float rx, float ry, float rz, float ease) {
        matrices.method_46416(tx * ease, ty * ease, tz * ease);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(rx * ease));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(ry * ease));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(rz * ease));
    }
}
