/*
 * Enlarges the value returned by method_3118 while a player is charging or has just released a
 * push, reading per-UUID timestamps from ShinraTenseiClient maps. During charging the bonus grows
 * with elapsed time. During a push it starts from the bonus matching the stored charge duration
 * and fades to zero over 0.25 s. Charging wins if both maps hold the UUID, and the original value
 * is left untouched whenever the bonus is zero.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin {

    @Inject(method = "method_3118", at = @At("RETURN"), cancellable = true)
    private void onGetFovMultiplier(CallbackInfoReturnable<Float> cir) {
        class_742 player = (class_742) (Object) this;
        UUID uuid = player.method_5667();

        float currentFov = cir.getReturnValue();
        float extraFov = 0.0f;

        boolean isCharging = ShinraTenseiClient.chargeStartTimes.containsKey(uuid);
        boolean isPushing = ShinraTenseiClient.pushStartTimes.containsKey(uuid);

        if (isCharging) {
            long startTime = ShinraTenseiClient.chargeStartTimes.get(uuid);
            long currentTime = System.currentTimeMillis();
            float elapsedTotal = (currentTime - startTime) / 1000f;

            // Wind-up bitiminden (0.25s sonrasından) itibaren geriye sayım yapıyoruz
            float chargeTime = Math.max(0, elapsedTotal - 0.25f);

            // There are three phases after the 0.25 s wind-up. The first 0.3 s adds nothing, then
            // a slow ramp reaches +0.03 at 1.4 s, then a faster ramp reaches +0.20 at 3.2 s and
            // holds. Example: 2.3 s elapsed gives chargeTime 2.05, so p = 0.65 / 1.8 ≈ 0.361 and
            // the bonus ≈ 0.03 + 0.061 = 0.091.
            if (chargeTime < 0.3f) {
                extraFov = 0.0f;
            }
            else if (chargeTime < 1.4f) {
                float p = (chargeTime - 0.3f) / 1.1f;
                extraFov = p * 0.03f;
            }
            else {
                float p = Math.min(1f, (chargeTime - 1.4f) / 1.8f);
                extraFov = 0.03f + (p * 0.17f);
            }
        }
        else if (isPushing) {
            long pushStartTime = ShinraTenseiClient.pushStartTimes.get(uuid);
            long currentTime = System.currentTimeMillis();
            float elapsedPush = (currentTime - pushStartTime) / 1000f;

            float lastChargeDur = ShinraTenseiClient.chargeDurations.getOrDefault(uuid, 0f);
            // The 3.2 s clamp is where the charging curve saturates (1.4 + 1.8). A missing
            // duration defaults to 0, which gives no starting bonus.
            float lastCharge = Math.max(0, Math.min(3.2f, lastChargeDur));

            float startExtraFov = 0.0f;
            // This is the same piecewise curve as the charging branch, applied to the stored
            // duration instead of live elapsed time.
            if (lastCharge >= 0.3f && lastCharge < 1.4f) {
                float p = (lastCharge - 0.3f) / 1.1f;
                startExtraFov = p * 0.03f;
            } else if (lastCharge >= 1.4f) {
                float p = Math.min(1f, (lastCharge - 1.4f) / 1.8f);
                startExtraFov = 0.03f + (p * 0.17f);
            }

            // The fade is linear. With a start bonus of 0.2, at 0.1 s into the push p = 0.4 and
            // the bonus is 0.12. From 0.25 s on extraFov stays 0, so the original value is
            // returned.
            if (elapsedPush < 0.25f) {
                float p = elapsedPush / 0.25f;
                float inverseEase = 1.0f - p;
                extraFov = startExtraFov * inverseEase;
            }
        }

        if (extraFov > 0.0f) {
            cir.setReturnValue(currentFov + extraFov);
        }
    }
}
