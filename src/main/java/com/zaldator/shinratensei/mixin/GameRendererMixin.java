/*
 * Sets the MASTER_SHADER id through method_62904 while any effect needs it and calls method_62905
 * when none do, checked at the end of every method_3192 call. An effect is needed when the local
 * player is charging, the ripple or Bansho shake flag is set, or FLYING_PLAYERS is non-empty.
 * isShaderLoaded records whether the id was set. The method_62905 hook resets it whenever that
 * method runs, so a later frame that still needs the effect sets it again.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererMixin {

    @Unique
    private final class_2960 MASTER_SHADER = class_2960.method_60655("shinratensei", "shinratensei_master");

    /**
     * This flag is set when method_62904 is called and cleared whenever method_62905 runs. The
     * lastShaderAttempt field spaces repeat requests at least 500 ms apart.
     */
    @Unique
    private boolean isShaderLoaded = false;

    // Shader spam'ini önlemek için zaman takibi
    @Unique
    private long lastShaderAttempt = 0;

    @Shadow
    abstract void method_62904(class_2960 id);

    @Shadow
    public abstract void method_62905();

    @Inject(method = "method_3192", at = @At("TAIL"))
    private void onRender(class_9779 tickCounter, boolean tick, CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        boolean isLocalPlayerCharging = false;
        if (client.field_1724 != null) {
            UUID myUuid = client.field_1724.method_5667();
            isLocalPlayerCharging = ShinraTenseiClient.chargeStartTimes.containsKey(myUuid);
        }

        boolean needsShader = isLocalPlayerCharging
                || ShinraTenseiClient.isRippleActive
                || ShinraTenseiClient.isBanshoShakeActive
                || !ShinraTenseiClient.FLYING_PLAYERS.isEmpty();

        if (needsShader) {
            // Sadece yüklü değilsek VE son denememizden 500ms geçtiyse dene
            if (!isShaderLoaded) {
                long now = System.currentTimeMillis();
                // If the flag is reset within 500 ms of the last request, the id is not requested
                // again until that window passes. lastShaderAttempt starts at 0, so the first
                // request goes out at once.
                if (now - lastShaderAttempt > 500) {
                    lastShaderAttempt = now;
                    this.method_62904(MASTER_SHADER);
                    isShaderLoaded = true;
                }
            }
        } else {
            if (isShaderLoaded) {
                // This call also triggers onClearPostProcessor, which resets the same flag.
                this.method_62905();
                isShaderLoaded = false;
            }
        }
    }

    /**
     * Keeps the flag in step when method_62905 is called by other code, so the next frame that
     * needs the effect requests it again.
     */
    @Inject(method = "method_62905", at = @At("TAIL"))
    private void onClearPostProcessor(CallbackInfo ci) {
        this.isShaderLoaded = false;
    }
}
