/*
 * Exposes class_757's method_3196 as invokeGetFov so other code can call it with a camera, tick
 * delta and boolean flag. Mixin generates the body.
 */
package com.zaldator.shinratensei.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Invoker("method_3196")
    float invokeGetFov(class_4184 camera, float tickDelta, boolean changingFov);
}
