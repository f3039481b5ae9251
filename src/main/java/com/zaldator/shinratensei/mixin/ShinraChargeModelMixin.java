/*
 * Adds a charge-and-push pose to the player model after the target method has set its angles. It
 * finds the rendered entity in the client world by the state's id and reads its UUID. It then
 * drops that player's entries from ShinraTenseiClient.pushStartTimes and chargeDurations once a
 * push is 1.2 seconds old. Otherwise it takes four weights from
 * ShinraTenseiClient.getShinraWeights, twists the head, body and left leg, and swings both arms
 * toward the head's aim, all added on top of the existing pose.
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

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class ShinraChargeModelMixin {

    /**
     * Twist targets are in degrees; each one is multiplied by toRad and by the twist weight before
     * it is added, so a weight of 0.5 adds -4 degrees to the head.
     */
    @Unique
    private static final float HEAD_R_TARGET   = -8.0f;
    @Unique
    private static final float BODY_Y_TARGET   = -8.0f;
    @Unique
    private static final float L_LEG_Y_TARGET  = -13.0f;

    @Inject(method = "method_62110", at = @At("TAIL"))
    private void onSetAngles(class_10055 state, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Without a client world there is nothing to look the entity up in, so the pose is
        // skipped.
        if (client.field_1687 == null) return;

        class_1297 entity = client.field_1687.method_8469(state.field_53528);
        if (entity == null) return;
        UUID uuid = entity.method_5667();

        // A push expires after 1.2 seconds: a start time 1500 ms ago gives 1.5, which clears both
        // maps for this UUID and skips the pose for this frame.
        if (ShinraTenseiClient.pushStartTimes.containsKey(uuid)) {
            long startTime = ShinraTenseiClient.pushStartTimes.get(uuid);
            float pushElapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0F;
            if (pushElapsedSeconds >= 1.2F) {
                ShinraTenseiClient.pushStartTimes.remove(uuid);
                ShinraTenseiClient.chargeDurations.remove(uuid);
                return;
            }
        }

        // Weights: right arm, left arm, body twist, and the push offset along Z
        float[] weights = ShinraTenseiClient.getShinraWeights(uuid);
        float wRight = weights[0];
        float wLeft = weights[1];
        float wTwist = weights[2];
        float pushZ = weights[3];

        // The pose is skipped when all three weights are at or below 0.01; pushZ alone never keeps
        // it active.
        if (wRight <= 0.01f && wLeft <= 0.01f && wTwist <= 0.01f) return;

        final float toRad = (float) Math.PI / 180.0f;

        class_591 model = (class_591)(Object)this;
        model.field_3398.field_3674 += HEAD_R_TARGET * toRad * wTwist;
        model.field_3391.field_3675 += BODY_Y_TARGET * toRad * wTwist;
        model.field_3397.field_3675 += L_LEG_Y_TARGET * toRad * wTwist;

        // The aim is the head pitch shifted by -90 degrees; each arm moves toward it by its
        // weight, so an arm at 0 with aim -1.57 rad and weight 0.5 ends at about -0.785.
        float aimPitch = model.field_3398.field_3654 - (90.0f * toRad);
        float aimYaw = model.field_3398.field_3675;

        // Each arm blends its pitch and yaw toward the aim and its roll toward zero, then shifts
        // along Z by pushZ times its weight.
        if (wRight > 0) {
            model.field_3401.field_3654 += (aimPitch - model.field_3401.field_3654) * wRight;
            model.field_3401.field_3675 += (aimYaw - model.field_3401.field_3675) * wRight;
            model.field_3401.field_3674 += (0.0f - model.field_3401.field_3674) * wRight;
            model.field_3401.field_3655 += pushZ * wRight;
        }
        if (wLeft > 0) {
            model.field_27433.field_3654  += (aimPitch - model.field_27433.field_3654) * wLeft;
            model.field_27433.field_3675 += (aimYaw - model.field_27433.field_3675) * wLeft;
            model.field_27433.field_3674  += (0.0f  - model.field_27433.field_3674)  * wLeft;
            model.field_27433.field_3655 += pushZ * wLeft;
        }
    }
}
