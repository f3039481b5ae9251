/*
 * Feeds effect timers, in seconds since each effect started, into every GL program bound through
 * GlStateManager._glUseProgram. After each bind of a positive program id it looks up the
 * ChargeProgress, RippleTime and ShakeTime uniforms. It writes each value only where the program
 * declares that uniform, using start times held in ShinraTenseiClient, and an inactive effect
 * writes 0.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.ShinraTenseiClient;
import com.mojang.blaze3d.opengl.GlStateManager;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.lwjgl.opengl.GL20;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(GlStateManager.class)
public abstract class GlStateManagerMixin {

    @Inject(method = "_glUseProgram", at = @At("TAIL"))
    private static void onUseProgram(int program, CallbackInfo ci) {
        // Program ids of 0 or below are skipped, so unbinding uploads nothing.
        if (program <= 0) return;

        long now = System.currentTimeMillis();

        class_310 client = class_310.method_1551();
        UUID myUuid = client.field_1724 != null ? client.field_1724.method_5667() : null;

        // 1. Charge Time Güncellemesi
        int chargeLoc = GL20.glGetUniformLocation(program, "ChargeProgress");
        // A location of -1 means the program has no uniform of that name, so programs unrelated to
        // these effects are left alone.
        if (chargeLoc != -1) {
            float chargeProgress = 0.0f;
            if (myUuid != null && ShinraTenseiClient.chargeStartTimes.containsKey(myUuid)) {
                // Progress counts only the local player's charge. For example, 1500 ms after the
                // start it uploads 1.5, and other players' charges never affect it.
                chargeProgress = (now - ShinraTenseiClient.chargeStartTimes.get(myUuid)) / 1000f;
            }
            GL20.glUniform1f(chargeLoc, chargeProgress);
        }

        // 2. Ripple Güncellemesi
        int rippleLoc = GL20.glGetUniformLocation(program, "RippleTime");
        if (rippleLoc != -1) {
            float rippleTime = ShinraTenseiClient.isRippleActive ? (now - ShinraTenseiClient.rippleStartTime) / 1000f : 0.0f;
            GL20.glUniform1f(rippleLoc, rippleTime);
        }

        // 3. Bansho Shake Güncellemesi
        int shakeLoc = GL20.glGetUniformLocation(program, "ShakeTime");
        if (shakeLoc != -1) {
            // Shake time counts from banshoTextStartTime, and only while isBanshoShakeActive is
            // set.
            float shakeTime = ShinraTenseiClient.isBanshoShakeActive ? (now - ShinraTenseiClient.banshoTextStartTime) / 1000f : 0.0f;
            GL20.glUniform1f(shakeLoc, shakeTime);
        }
    }
}
