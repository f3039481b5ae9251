/*
 * Blends the player model's left arm toward the direction of field_3398 after the model's
 * method_62110 pose update, weighted by ShinraTenseiClient.getBanshoWeight for that player. The
 * entity is found in the client world by the render state's id. A banshoEndTimes entry is removed
 * once 0.25 s have passed since it was stamped.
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
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class BanshoTeninModelMixin {

    @Inject(method = "method_62110", at = @At("TAIL"))
    private void onSetAngles(class_10055 state, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;

        class_1297 entity = client.field_1687.method_8469(state.field_53528);
        if (entity == null) return;

        UUID uuid = entity.method_5667();
        if (ShinraTenseiClient.banshoEndTimes.containsKey(uuid)) {
            // An expired end time is removed and the pose is left unchanged for that frame. An
            // entry younger than 0.25 s falls through, so the weight can still apply.
            float elapsedEnd = (System.currentTimeMillis() - ShinraTenseiClient.banshoEndTimes.get(uuid)) / 1000f;
            if (elapsedEnd >= 0.25f) {
                ShinraTenseiClient.banshoEndTimes.remove(uuid);
                return;
            }
        }

        float wLeft = ShinraTenseiClient.getBanshoWeight(uuid);
        // Weights at or below 0.01 skip the blend, so a nearly faded effect leaves the pose as
        // computed before this hook.
        if (wLeft <= 0.01f) return;

        class_591 model = (class_591) (Object) this;
        float toRad = ((float)Math.PI / 180F);

        // Left arm is blended towards pointing where the head looks
        float aimPitch = model.field_3398.field_3654 - (90.0f * toRad);
        // Each value moves a fraction wLeft of the way to its target, so weight 1 snaps to it and
        // 0.5 lands halfway. The 90-degree subtraction turns the arm forward from field_3398's
        // angle, and field_3674 is pulled toward 0.
        float aimYaw = model.field_3398.field_3675;

        model.field_27433.field_3654 += (aimPitch - model.field_27433.field_3654) * wLeft;
        model.field_27433.field_3675 += (aimYaw - model.field_27433.field_3675) * wLeft;
        model.field_27433.field_3674 += (0.0f - model.field_27433.field_3674) * wLeft;
    }
}
