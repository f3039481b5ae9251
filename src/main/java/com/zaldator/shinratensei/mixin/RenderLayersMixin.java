package com.zaldator.shinratensei.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_12249.class)
public abstract class RenderLayersMixin {

    /**
     * Intercepts the translucent entity layer lookup for a texture identifier.
     *
     * When the texture is one of our gravity_lens textures, the layer built from
     * "shinratensei:core/vortex" is returned instead.
     */
    @Inject(method = "method_75980", at = @At("HEAD"), cancellable = true)
    private static void onGetEntityTranslucent(
            class_2960 texture,
            CallbackInfoReturnable<class_1921> cir) {

        // Only intercept gravity_lens textures in our namespace
        if (!texture.method_12836().equals("shinratensei")) return;
        // Both checks must pass: the namespace must be exactly "shinratensei" and the path may
        // hold "gravity_lens" anywhere, so any texture path containing that substring is
        // redirected.
        if (!texture.method_12832().contains("gravity_lens")) return;

        // Setting the return value at HEAD cancels the original lookup, so the vanilla layer for
        // this texture is never built.
        cir.setReturnValue(
            class_12249.method_76000(
                class_2960.method_60655("shinratensei", "core/vortex")
            )
        );
    }
}
